// Plain stand-in for the AnswerCall library (com.rootsoft.answercall.AnswerCall), written from this project's calls, over
// android.telecom.TelecomManager and AudioManager.
package com.rootsoft.answercall;

import android.content.Context;
import android.media.AudioManager;
import android.telecom.TelecomManager;

import anywheresoftware.b4a.BA;

public class AnswerCall {
	private BA ba;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
	}

	private static TelecomManager telecom() {
		return (TelecomManager) BA.applicationContext.getSystemService(Context.TELECOM_SERVICE);
	}

	/** The call is answered only by AnswerPhone, so the ring time is not used. */
	public void LetPhoneRing(int millis) {
	}

	public boolean isRinging() {
		try {
			return telecom().isRinging();
		} catch (SecurityException e) {
			ba.setLastException(e);
			return false;
		}
	}

	/** Answers the ringing call. */
	public void AnswerPhone() {
		try {
			telecom().acceptRingingCall();
		} catch (SecurityException e) {
			ba.setLastException(e);
		}
	}

	public void enableSpeakerphone() {
		((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
	}
}
