// Stand-in for B4A's TTS object (anywheresoftware.b4a.obejcts.TTS, package spelt so), written from this project's calls,
// over android.speech.tts.TextToSpeech.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import anywheresoftware.b4a.BA;

public class TTS {
	private TextToSpeech tts;

	/** Starts the engine; raises <event>_Ready(Success As Boolean) when it is ready. */
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_ready";
		tts = new TextToSpeech(BA.applicationContext, status -> ba.raiseEventFromDifferentThread(TTS.this, null, 0, event, false,
				new Object[] { status == TextToSpeech.SUCCESS }));
	}

	/** True when the language (and country) is available. */
	public boolean SetLanguage(String language, String country) {
		int r = tts.setLanguage(new Locale(language, country));
		return r >= TextToSpeech.LANG_AVAILABLE;
	}

	/** Speaks the text; clearQueue drops what is still queued. */
	public void Speak(String text, boolean clearQueue) {
		tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "b4a");
	}
}
