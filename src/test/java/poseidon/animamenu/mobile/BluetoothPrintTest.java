package poseidon.animamenu.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

import orderingserver.OrderingServer;

/** The Bluetooth printer chosen in the settings: a reply that prints is written to the paired device's socket. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrintTest {
	@Test
	public void replyPrintsOnThePairedBluetoothPrinter() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT");
		BluetoothAdapter bt = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		BluetoothDevice device = bt.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(bt).setBondedDevices(Collections.singleton(device));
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
		Host host = Host.start(server, "printlocal", "1", "DefaultPrinter", "bt", "ChPrinter", "00:11:22:33:44:55");
		host.run(2000);
		assertTrue("InitializePrinters connected the Bluetooth printer", communicate._printer._isready());

		server.reply("exoflisitakeaway", "5" + (char) 15 + "Τραπέζι 5" + (char) 20 + "Σύνολο 12,50");
		host.send("exoflisitakeaway");
		String text;
		synchronized (got) {
			text = new String(got.toByteArray(), Charset.forName("windows-1253"));
		}
		assertTrue(text, text.contains("Τραπέζι 5\r\nΣύνολο 12,50\r\n"));
		server.stop();
	}
}
