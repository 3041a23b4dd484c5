// Plain stand-in for the AnswerCall library (com.rootsoft.answercall.AnswerCall), written from this project's calls, over
// android.telecom.TelecomManager and AudioManager.
package com.rootsoft.answercall;

import android.content.Context;
import android.media.AudioManager;
import android.telecom.TelecomManager;

import anywheresoftware.b4a.BA;

public class AnswerCall {
	private BA ba;
	private String eventName;
	private int ringMillis;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	private static TelecomManager telecom() {
		return (TelecomManager) BA.applicationContext.getSystemService(Context.TELECOM_SERVICE);
	}

	/** How long an incoming call rings before it is answered (ms). */
	public void LetPhoneRing(int millis) {
		ringMillis = millis;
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
