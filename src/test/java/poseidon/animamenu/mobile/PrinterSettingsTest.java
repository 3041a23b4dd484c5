/*
 * Drives the printer settings screen from start to finish against a fake network printer and a
 * simulated paired Bluetooth device. It checks the defaults shown, then sends a test page and a
 * code page through confirmation dialogs. It picks the Bluetooth printer from a list and shows
 * that the cloud and Bluetooth default boxes exclude each other. It checks that saving is refused
 * for a network default without local printing. Finally it saves, reopens the screen and finds the
 * edited values kept.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import receiptprinter.ReceiptPrinter;

/** Printer settings: main's menu opens the screen; test print to the network printer; pick a Bluetooth printer; Save. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingsTest {
	/**
	 * Address of the single bonded device. Choosing it must store this exact value as ChPrinter.
	 */
	static final String MAC = "00:11:22:33:44:55";

	/** Opens the printer settings screen from main's menu. */
	static actsettingsprinter open(Host host) {
		host.menu("Printers");
		return (actsettingsprinter) host.current();
	}

	/** Grants Bluetooth and pairs the device at MAC. */
	static BluetoothDevice paired() {
		// BLUETOOTH_CONNECT is granted before the bonded set is filled, so the screen's device
		// list can see the paired printer.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT");
		BluetoothAdapter bt = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		BluetoothDevice device = bt.getRemoteDevice(MAC);
		shadowOf(bt).setBondedDevices(Collections.singleton(device));
		return device;
	}

	static String latin1(byte[] b) {
		return new String(b, StandardCharsets.ISO_8859_1);
	}

	@Test
	public void printerSettingsScreen() throws Exception {
		((ShadowBluetoothDevice) org.robolectric.shadow.api.Shadow.extract(paired())).setName("BT-58");
		ReceiptPrinter printer = new ReceiptPrinter();
		int port = printer.start();
		Host host = Host.start();

		actsettingsprinter a = open(host);
		// The defaults with nothing saved are port 9100, code page 7, beep field 1 and paper cut
		// on.
		assertEquals("9100", a._txtport.getText());
		assertEquals("7", a._txtcodepage.getText());
		assertEquals("1", a._txtbeep.getText());
		assertTrue(a._cbcutpaper.getChecked());

		a._txtprinterip.setText("127.0.0.1");
		a._txtport.setText(String.valueOf(port));
		host.click(a._btnprinttestpage);
		// The answer is set up before the click, because the confirmation dialog opens during the
		// click. Here it presses the positive button.
		Host.answer(Host.button(AlertDialog.BUTTON_POSITIVE));
		host.run(3000);
		String sent = latin1(printer.received());
		assertTrue(sent.contains("Print test completed!"));
		// The test page must contain the exact raster that the QR helper builds for this text.
		// Both sides are read as Latin-1, so each byte maps to one character.
		assertTrue("the QR image", sent.contains(latin1(general._createqrcodebytes(null,
				"https://www1.aade.gr/tameiakes/myweb/q1.php?SIG=TEC1500123400007436846DA6281609C889092D682C01F595899E2E5E6E14,76"))));

		host.click(a._btnprintcodepage);
		Host.answer(Host.button(AlertDialog.BUTTON_POSITIVE));
		host.run(3000);
		assertTrue(latin1(printer.received()).contains("CodePage 67\n"));

		// Item 0 is the only bonded device. Picking it stores its address and makes Bluetooth the
		// default.
		Host.answer(Host.item(0));
		host.click(a._btnprinter);
		assertEquals(MAC, general._getlowermapvalue(null, "ChPrinter"));
		assertTrue(a._cbbluetoothasdefault.getChecked());

		host.click(a._cbcloudasdefault);
		assertFalse("the two default boxes exclude each other", a._cbbluetoothasdefault.getChecked());
		Host.answer(Host.button(AlertDialog.BUTTON_POSITIVE));
		host.click(a._btnsave);
		// PrinterIP was typed in earlier, so finding it still empty proves that no field at all
		// was written.
		assertEquals("a network default needs local printing: nothing saved", "", general._getlowermapvalue(null, "PrinterIP"));

		// Clicking the Bluetooth box again makes it the default and clears the cloud box, so this
		// save goes through and returns to main.
		host.click(a._cbbluetoothasdefault);
		a._txtbeep.setText("3");
		host.click(a._cbcutpaper);
		host.click(a._btnsave);
		assertEquals("bt", general._getlowermapvalue(null, "DefaultPrinter"));
		assertTrue(host.current() instanceof main);

		// Reopening reads the stored values back: the edited IP, port and beep, paper cut now off,
		// and Bluetooth still the default.
		a = open(host);
		assertEquals("127.0.0.1", a._txtprinterip.getText());
		assertEquals(String.valueOf(port), a._txtport.getText());
		assertEquals("3", a._txtbeep.getText());
		assertFalse(a._cbcutpaper.getChecked());
		assertTrue(a._cbbluetoothasdefault.getChecked());
		host.click(a._btncancel);
		assertTrue(host.current() instanceof main);
		printer.stop();
	}
}
