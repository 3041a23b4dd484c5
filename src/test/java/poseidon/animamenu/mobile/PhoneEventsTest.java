/*
 * Drives the program only through system broadcasts: a ringing phone-state broadcast with a
 * number, a battery change, then screen off and on. OrderingServer answers Sendcallid, and a
 * ReceiptPrinter is set up as the network printer. The call must produce a Sendcallid request, a
 * toast and a log entry of the reply, and a call answered on the speaker. The battery level must
 * appear as a toast, and the screen broadcasts must disconnect and then reconnect communicate's
 * printer.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import orderingserver.OrderingServer;
import receiptprinter.ReceiptPrinter;

/** A ringing call with a number: Sendcallid reports it, the reply is shown and logged, and auto answer takes the call; the battery level is shown; the network printer follows the screen off and on. */
@RunWith(RobolectricTestRunner.class)
public class PhoneEventsTest {
	@Test
	public void ringingCallSendsCallerIdAndIsAnswered() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The permissions are granted before the program starts, so its phone handling and auto
		// answer are allowed to run.
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG",
				"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ANSWER_PHONE_CALLS");
		OrderingServer server = new OrderingServer();
		server.reply("Sendcallid", "Γιάννης, Οδός 5");
		ReceiptPrinter printer = new ReceiptPrinter();
		Host host = Host.start(server, PrintReplyTest.networkPrinter(printer, "enablecallerid", "1", "enableauto", "1"));

		// Registers an incoming call with the telecom manager, so auto answer has a call to take.
		app.getSystemService(TelecomManager.class).addNewIncomingCall(null, null);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "6912345678"));
		// Five seconds cover the broadcast, the request and its reply on a background thread, and
		// the answer.
		host.run(5000);

		OrderingServer.Request r = Host.last(server);
		assertEquals("Sendcallid", r.command);
		assertEquals("6912345678", r.field("Par"));
		assertEquals("Γιάννης, Οδός 5", ShadowToast.getTextOfLatestToast());
		assertEquals("Γιάννης, Οδός 5", starter._logbuilder.ToString());
		assertTrue("answered on the speaker", ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());

		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40));
		host.run(500);
		// Only the end of the toast is checked: it ends with the level as a percentage, so 40
		// gives " = 40%".
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" = 40%"));

		assertTrue(communicate._printer._isready());
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		host.run(500);
		assertFalse("screen off disconnects the printer", communicate._printer._isready());
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		host.run(3000);
		assertTrue("screen on connects it again", communicate._printer._isready());
		printer.stop();
		server.stop();
	}
}
