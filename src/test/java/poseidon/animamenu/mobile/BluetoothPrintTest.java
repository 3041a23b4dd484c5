package poseidon.animamenu.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.UUID;

import orderingserver.OrderingServer;

/** The Bluetooth printer chosen in the settings: a reply that prints is written to the paired device's socket. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrintTest {
	@Test
	public void replyPrintsOnThePairedBluetoothPrinter() throws Exception {
		BluetoothDevice device = PrinterSettingsTest.paired();
		InputStream sink = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		Thread drain = new Thread(() -> {
			try {
				for (int c; (c = sink.read()) >= 0;)
					synchronized (got) {
						got.write(c);
					}
			} catch (Exception e) {
			}
		});
		drain.setDaemon(true);
		drain.start();
		OrderingServer server = new OrderingServer();
		Host host = Host.start(server, "printlocal", "1", "DefaultPrinter", "bt", "ChPrinter", PrinterSettingsTest.MAC);
		host.run(2000);
		assertTrue("InitializePrinters connected the Bluetooth printer", communicate._printer._isready());

		server.reply("exoflisitakeaway", "5" + Host.R + "Τραπέζι 5" + PrintReplyTest.LINE + "Σύνολο 12,50");
		host.send("exoflisitakeaway");
		String text;
		synchronized (got) {
			text = new String(got.toByteArray(), Charset.forName("windows-1253"));
		}
		assertTrue(text, text.contains("Τραπέζι 5\r\nΣύνολο 12,50\r\n"));
		server.stop();
	}
}
