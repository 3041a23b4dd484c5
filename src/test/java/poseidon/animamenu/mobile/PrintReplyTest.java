/*
 * Checks that receipts carried in the server's replies reach a network receipt printer. A fake
 * printer listens on a local port, the settings point the program at it, and a fake ordering
 * server answers the commands the program sends. The first reply prints as soon as it arrives. The
 * second reply is a status refresh that makes the program fetch a remote print job on a later
 * tick. The printed bytes are decoded as Greek windows-1253 text and searched for the expected
 * lines.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static poseidon.animamenu.mobile.Host.F;
import static poseidon.animamenu.mobile.Host.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.stream.Stream;

import orderingserver.OrderingServer;
import receiptprinter.ReceiptPrinter;

/** Receipts from replies: the network printer chosen in the settings prints exoflisitakeaway and GetRemotePrint jobs. */
@RunWith(RobolectricTestRunner.class)
public class PrintReplyTest {
	/**
	 * Character 20 inside a reply separates printed lines, and the assertions expect each one to
	 * come out as a newline.
	 */
	static final char LINE = 20;

	/** The settings given, then those that print on this network printer (started here). */
	static String[] networkPrinter(ReceiptPrinter p, String... more) throws Exception {
		// Settings are name/value pairs, with the caller's pairs first. The printer is started
		// while the array is built, so the port stored is the one it really listens on.
		return Stream.concat(Stream.of(more), Stream.of("printlocal", "1", "DefaultPrinter", "cloud", "eAnimaID", "E7", "Connected", "1",
				"PrinterIP", "127.0.0.1", "PrinterPort", String.valueOf(p.start()))).toArray(String[]::new);
	}

	static String text(ReceiptPrinter p) {
		return new String(p.received(), Charset.forName("windows-1253"));
	}

	@Test
	public void repliesPrintOnTheNetworkPrinter() throws Exception {
		ReceiptPrinter printer = new ReceiptPrinter();
		OrderingServer server = new OrderingServer();
		Host host = Host.start(server, networkPrinter(printer));
		host.run(2000);
		assertTrue("InitializePrinters connected the network printer", communicate._printer._isready());

		server.reply("exoflisitakeaway", "5" + R + "Τραπέζι 5" + LINE + "Σύνολο 12,50");
		host.send("exoflisitakeaway");
		assertTrue(text(printer).contains("Τραπέζι 5\nΣύνολο 12,50\n"));

		server.reply("RefreshSalaDayStatus", "1");
		server.reply("GetRemotePrint", "0" + F + "Κουζίνα" + LINE + "2 x Μουσακάς" + F + "17");
		host.send("RefreshSalaDayStatus");
		// Six seconds of simulated time let the refresh reply lead to a GetRemotePrint request,
		// which must be the last command the server saw.
		host.run(6000);
		assertEquals("GetRemotePrint", Host.last(server).command);
		assertTrue(text(printer).contains("Κουζίνα\n2 x Μουσακάς\n"));
		server.stop();
		printer.stop();
	}
}
