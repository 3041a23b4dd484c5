/*
 * Runs the app against a real OrderingServer under Robolectric. A background thread copies
 * whatever reaches the shadow Bluetooth socket into a byte buffer. Each check waits for enough new
 * bytes and then compares only the buffer's tail with the exact windows-1253 bytes expected, so
 * earlier output never matters.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.UUID;

import orderingserver.OrderingServer;

/**
 * The Bluetooth printer chosen in the settings: a reply that prints is written to the paired device's socket, every
 * byte in the order written; the printer is not busy while ready; what is queued still goes out when the screen goes
 * off right after a print.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrintTest {
	/**
	 * Single-byte Greek code page, so each expected character maps to exactly one printed byte.
	 */
	static final Charset GREEK = Charset.forName("windows-1253");

	/**
	 * Takes the same lock as the drain thread, so a snapshot never overlaps a write.
	 */
	static byte[] bytes(ByteArrayOutputStream got) {
		synchronized (got) {
			return got.toByteArray();
		}
	}

	static void assertEndsWith(byte[] tail, byte[] all) {
		// Shows the decoded buffer on failure; Math.max lets a buffer shorter than the tail fail
		// instead of throwing.
		assertArrayEquals(new String(all, GREEK), tail, Arrays.copyOfRange(all, Math.max(0, all.length - tail.length), all.length));
	}

	@Test
	public void replyPrintsOnThePairedBluetoothPrinter() throws Exception {
		BluetoothDevice device = PrinterSettingsTest.paired();
		InputStream sink = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		// The printer takes the bytes as a Bluetooth printer does, a little at a time, so a long write is still going
		// out when the program writes again.
		Thread drain = new Thread(() -> {
			try {
				for (int c, n = 1; (c = sink.read()) >= 0; n++) {
					synchronized (got) {
						got.write(c);
					}
					// Pauses 5 ms after every 256 bytes; for example, a 1000-byte write pauses
					// three times.
					if (n % 256 == 0)
						Thread.sleep(5);
				}
			} catch (Exception e) {
			}
		});
		// Daemon thread, so it never keeps the test JVM alive. It ends when the sink returns -1,
		// and any exception ends it silently.
		drain.setDaemon(true);
		drain.start();
		OrderingServer server = new OrderingServer();
		// Starts the app with printing enabled and the Bluetooth printer at the paired MAC as
		// default printer.
		Host host = Host.start(server, "printlocal", "1", "DefaultPrinter", "bt", "ChPrinter", PrinterSettingsTest.MAC, "InsidePrinter", "1");
		host.run(2000);
		assertTrue("InitializePrinters connected the Bluetooth printer", communicate._printer._isready());
		assertFalse("a ready printer is not busy", communicate._printer._isbusy());

		String qr = "https://www1.aade.gr/tameiakes/myweb/q1.php?SIG=1";
		server.reply("exoflisitakeaway", "5" + Host.R + "Τραπέζι 5" + PrintReplyTest.LINE + qr + PrintReplyTest.LINE + "Σύνολο 12,50");
		// The buffer length is taken before sending, so await waits for at least the receipt's
		// size in new bytes.
		int before = bytes(got).length;
		host.send("exoflisitakeaway");
		ByteArrayOutputStream receipt = new ByteArrayOutputStream();
		// The reply's first field is not printed, each printed line ends in \r\n, and the QR line
		// is printed as code bytes after the text lines instead of in its place.
		receipt.write("\u001b<\nΤραπέζι 5\r\nΣύνολο 12,50\r\n\u001ba1".getBytes(GREEK));
		receipt.write(general._createqrcodebytes(null, qr));
		receipt.write("\u001ba0\n\n\n\n\n\u001b@".getBytes(GREEK));
		host.await(() -> bytes(got).length >= before + receipt.size());
		assertEndsWith(receipt.toByteArray(), bytes(got));

		communicate._printer._setlinespacing(30);
		host.run(500);
		// _setlinespacing(30) must emit ESC, '3' and the raw value 30 as its last three bytes.
		assertEndsWith(new byte[] { 27, '3', 30 }, bytes(got));

		String lines = "Τραπέζι 6";
		// One hundred lines make a write long enough to still be draining when the screen goes
		// off.
		for (int i = 1; i <= 100; i++)
			lines += PrintReplyTest.LINE + i + " x Καφές";
		communicate._printer._sendtext(lines + PrintReplyTest.LINE + "Σύνολο 3,00");
		communicate._phoneevent_screenoff(null);
		host.run(1000);
		// The last line and the trailer arriving shows the whole queued text was sent despite the
		// screen-off event.
		assertEndsWith("Σύνολο 3,00\r\n\n\n\n\n\u001b@".getBytes(GREEK), bytes(got));
		server.stop();
	}
}
