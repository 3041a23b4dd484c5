/*
 * Checks that a card payment for a sunbed starts the SoftPOS app chosen in the settings. The
 * package manager knows that app only by an activity with a MAIN filter, so it has no launch
 * intent and the program must start that activity by its name. A fake server lists one sunbed and
 * accepts its opening. The test opens the sunbeds screen, taps the bed, confirms a new booking and
 * then confirms the payment.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import orderingserver.OrderingServer;

/** A card payment for a sunbed opens the chosen SoftPOS app, at its main activity when the app has no launch intent. */
@RunWith(RobolectricTestRunner.class)
public class SoftPosTest {
	@Test
	public void softPosAppWithoutALaunchIntentIsStartedAtItsMainActivity() throws Exception {
		ComponentName pay = new ComponentName("gr.epayworldwide.softpos", "gr.epayworldwide.softpos.Pay");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(pay);
		// The filter has only the MAIN action and no LAUNCHER category, so the package offers no
		// launch intent.
		pm.addIntentFilterForActivity(pay, new IntentFilter(Intent.ACTION_MAIN));
		OrderingServer server = new OrderingServer();
		server.reply("ShowXaplostres", SunbedsTest.bed("2", "Α2", 1, "10:00"));
		server.reply("OpenXaplostra", "");
		Host host = Host.start(server, "enautopos", "1", "selectedSoftPOS", "ePaySoftPOS");

		host.choose("Ξαπλώστρες");
		// Waits until the sunbeds reply has drawn its one bed.
		host.await(() -> SunbedsTest.beds() == 1);
		SunbedsTest.bed(0).performClick();
		host.run(100);
		host.choose("Νέα", Host.button(AlertDialog.BUTTON_POSITIVE));
		host.run(500);
		// This second dialog has no queued answer, so its positive button is pressed by hand.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(1000);
		// The first intent sent to another app must name that app's Pay activity.
		assertEquals(pay, host.otherApps.get(0).getComponent());
		server.stop();
	}
}
