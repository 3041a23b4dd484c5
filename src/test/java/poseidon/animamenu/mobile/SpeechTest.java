package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

/** Speech: once the engine is ready with Greek, speech and mspeech speak; without Greek the program stays silent. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
	@Test
	public void textIsSpokenInGreekOnly() throws Exception {
		Host host = Host.start();
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		host.run(500);
		assertEquals("Δεν υποστηρίζονται ελληνικά φωνητικά στη συσκευή σας!", ShadowToast.getTextOfLatestToast());
		general._speak(starter.processBA, "Τραπέζι 5", false);
		host.run(500);
		assertTrue(engine.getSpokenTextList().isEmpty());

		ShadowTextToSpeech.addLanguageAvailability(new Locale("el", "GR"));
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		host.run(500);
		general._speak(starter.processBA, " Τραπέζι 5 ", false);
		host.run(500);
		communicate._mspeech("Δύο καφέδες\u0005Μία μπύρα");
		assertEquals(Arrays.asList("Τραπέζι 5", "Δύο καφέδες", "Μία μπύρα"), engine.getSpokenTextList());
		assertEquals(new Locale("el", "GR"), engine.getCurrentLanguage());
	}
}
