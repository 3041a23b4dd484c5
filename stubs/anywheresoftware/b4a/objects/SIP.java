// Plain stand-in for B4A's SIP object (anywheresoftware.b4a.objects.SIP): android.net.sip is not in android-all, so this
// keeps the account and call state and raises the <prefix>_... events itself; Simulate* methods stand for the SIP server.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class SIP {
	private BA ba;
	private String eventName;

	/** The account and the settings below are for a SIP server, and this stand-in has none: they are not kept. */
	public void Initialize(String eventName, String username, String host, String password, BA ba) {
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
	}

	public boolean getIsInitialized() {
		return ba != null;
	}

	public void setPort(int port) {
	}

	public void setOutboundProxy(String proxy) {
	}

	public void setSendKeepAlive(boolean v) {
	}

	public void setAutoRegistration(boolean v) {
	}

	/** Raises <prefix>_Registering, then <prefix>_RegistrationDone(expiry time) from the main loop. */
	public void Register(BA ba) {
		if (this.ba == null)
			throw new RuntimeException("SIP should first be initialized.");
		raise("_registering");
		raise("_registrationdone", System.currentTimeMillis() + 3600 * 1000L);
	}

	public void Close() {
		ba = null;
	}

	/** For tests: a call from peerUri (e.g. "sip:2101234567@host") rings; raises <prefix>_CallRinging(call). */
	public SipAudioCallWrapper SimulateIncomingCall(String peerUri) {
		SipAudioCallWrapper call = new SipAudioCallWrapper();
		call.sip = this;
		call.peerUri = peerUri;
		raise("_callringing", call);
		return call;
	}

	private void raise(String event, Object... params) {
		if (ba != null)
			ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
	}

	public static class SipAudioCallWrapper {
		SIP sip;
		String peerUri;
		private boolean inCall, audioStarted, speakerMode;

		public boolean IsInitialized() {
			return sip != null;
		}

		private void check() {
			if (sip == null)
				throw new RuntimeException("Object should first be initialized (SipAudioCallWrapper).");
		}

		public String getPeerUri() {
			check();
			return peerUri;
		}

		/** Answers the ringing call, which is established (in progress) from here on; raises <prefix>_CallEstablished. */
		public void AnswerCall(int timeoutSeconds) {
			check();
			inCall = true;
			sip.raise("_callestablished");
		}

		/** Starts the call's audio; there is no sound here, only the fact that it started (tests read it). */
		public void StartAudio() {
			check();
			audioStarted = inCall;
		}

		public boolean getAudioStarted() {
			return audioStarted;
		}

		public boolean getIsInCall() {
			return inCall;
		}

		public void setSpeakerMode(boolean on) {
			speakerMode = on;
		}

		public boolean getSpeakerMode() {
			return speakerMode;
		}

		/** Hangs up; raises <prefix>_CallEnded. */
		public void EndCall() {
			check();
			inCall = audioStarted = false;
			sip.raise("_callended");
		}
	}
}
