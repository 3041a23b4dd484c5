/*
 * Checks the network printer's keep-alive. The program starts pointed at a port where nothing
 * listens. The port setting is then changed to a fake printer. Simulated minutes of ticks must
 * first connect to it and then keep probing it, with every byte the printer receives compared
 * exactly.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Arrays;

import orderingserver.OrderingServer;
import receiptprinter.ReceiptPrinter;

/**
 * The network printer's keep-alive: a printer that was off when the program started is connected by the next tick
 * once it answers (here at the port the settings were changed to), and every later tick probes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterKeepAliveTest {
	@Test
	public void keepAliveConnectsAPrinterThatWasOffAndKeepsProbing() throws Exception {
		// Opening and closing a socket on port 0 yields a port that was free and is now closed, so
		// the first connection attempt is refused.
		ServerSocket nobody = new ServerSocket(0);
		nobody.close();
		OrderingServer server = new OrderingServer();
		Host host = Host.start(server, "printlocal", "1", "DefaultPrinter", "cloud", "eAnimaID", "E7", "Connected", "1",
				"PrinterIP", "127.0.0.1", "PrinterPort", String.valueOf(nobody.getLocalPort()));
		host.run(2000);
		assertFalse("the printer is off", communicate._printer._isready());

		ReceiptPrinter printer = new ReceiptPrinter();
		// Only the stored setting changes, and nothing reconnects here, so any connection must
		// come from a later tick.
		general._putmapvalue(starter.processBA, "PrinterPort", String.valueOf(printer.start()));
		// This runs just over a minute. The following run of exactly 60 seconds must add exactly
		// one more probe, so the ticks are a minute apart.
		host.run(61000);
		assertTrue("the keep-alive tick connected it", communicate._printer._isready());
		assertEquals("initialized (ESC @), then probed (DLE EOT 2)", "[27, 64, 16, 4, 2]", Arrays.toString(printer.received()));
		host.run(60000);
		assertEquals("the next tick probes again", "[27, 64, 16, 4, 2, 16, 4, 2]", Arrays.toString(printer.received()));
		server.stop();
		printer.stop();
	}
}
