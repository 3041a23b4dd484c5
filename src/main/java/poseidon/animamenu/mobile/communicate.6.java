package poseidon.animamenu.mobile;
import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.SIP;

public class communicate extends Service {
	static communicate mostCurrent;

	public static BA processBA;

	public static tgprint printer;
	public static TTS tts;
	public static SIP sip;
	public static SIP.SipAudioCallWrapper sipCall;

	public static String _speech(String tts_text) throws Exception {
		if (mostCurrent._starter.ttsReady) {
			try {
				// Blank or whitespace-only text is skipped, and the text is trimmed before
				// speaking.
				if (tts_text.trim().equals("") == false) {
					tts.Speak(tts_text.trim(), false);
				}
			} catch (Exception e) {
				// Speech failures are logged rather than thrown, so callers always get "".
				processBA.setLastException(e);
				Common.LogImpl("440566790", BA.ObjectToString(Common.LastException(processBA)), 0);
			}
		}
		return "";
	}

	public static String _timer1mess_tick() throws Exception {
		if (mostCurrent._starter.pendingCall.equals("") == false &&
			mostCurrent._starter.busy == false) {
			_sendwbcommand2(
				"GetMessage",
				"Par" + mostCurrent._starter.logFileName + mostCurrent._starter.pendingCall);
		}
		return "";
	}

	public static String _timer4_tick() throws Exception {
		int x;
		String s;
		x = 0;
		if (mostCurrent._starter.database.isTrue(mostCurrent._generalmodule.getLowerMapValue(processBA, "destakelian")) == false) {
			x = 1;
		}
		// With Partition "3" and destakelian not true, the payload is "3", Chr(5), "1".
		s = mostCurrent._generalmodule.getLowerMapValue(processBA, "Partition") + BA.ObjectToString(Common.Chr(5)) + BA.NumberToString(x);
		_sendwbcommand2("GetRemotePrint", "Par" + mostCurrent._starter.logFileName + s);
		return "";
	}

	public static String _speakeronsip() throws Exception {
		// Speaker mode changes only during an active call.
		if (sipCall.IsInitialized()) {
			if (sipCall.getIsInCall()) {
				sipCall.setSpeakerMode(true);
			}
		}
		return "";
	}

	public static String _speakeroffsip() throws Exception {
		if (sipCall.IsInitialized()) {
			if (sipCall.getIsInCall()) {
				sipCall.setSpeakerMode(false);
			}
		}
		return "";
	}

	public static String _tts_ready(boolean state) throws Exception {
		if (state) {
			// The flag is set before the language check so that only an unsupported language
			// clears it.
			mostCurrent._starter.ttsReady = true;
			boolean greek_supported = tts.SetLanguage("el", "gr");
			if (greek_supported == false) {
				// Clearing the flag here keeps _speech silent when the engine started but cannot
				// speak Greek.
				mostCurrent._starter.ttsReady = false;
				Common.ToastMessageShow(BA.ObjectToCharSequence((mostCurrent._generalmodule.getMappedValue(processBA, "MN_104", "Δεν υποστηρίζονται ελληνικά φωνητικά στη συσκευή σας!"))), true);
			}
		} else {
			Common.ToastMessageShow(BA.ObjectToCharSequence("Ανεπιτυχής ενεργοποίηση του TTS!"), true);
			mostCurrent._starter.ttsReady = false;
		}
		return "";
	}

	public static String _service_destroy() throws Exception {
		if (mostCurrent._starter.database.isTrue(mostCurrent._generalmodule.getLowerMapValue(processBA, "enbroker"))) {
			socket.Close();
			timer.Stop();
		}
		mostCurrent._starter.database.openDatabase();
		if (printer.IsInitialized()) {
			printer._disconnect();
		}
		if (sip.getIsInitialized()) {
			if (sip.getIsInitialized()) {
				sip.Close();
			}
		}
		return "";
	}

	public static String _service_start(IntentWrapper startingIntent) throws Exception {
		if (mostCurrent._starter.database.isTrue(mostCurrent._generalmodule.getLowerMapValue(processBA, "enblsip"))) {
			if (mostCurrent._generalmodule.getLowerMapValue(processBA, "Sip_Host").equals("") == false &&
				mostCurrent._generalmodule.getLowerMapValue(processBA, "Sip_Password").equals("") == false) {
				// This avoids connecting again when SIP is already initialized.
				if (sip.getIsInitialized() == false) {
					_connectsip();
				}
			}
		}
		return "";
	}
}
