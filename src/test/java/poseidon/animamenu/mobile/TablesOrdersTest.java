/*
 * Follows long-presses on tables and the Νέα menu action through their server requests to the
 * screen each one ends on. With the first two settings on, a long-press asks CheckMerides and
 * then, by the table's status, goes to products or to payment. A third long-press shows that a
 * table held by another waiter is refused. With both settings off, Νέα on table 3 asks CheckEpana
 * and sends its answer on with SendYpov. Replies are queued before each action and read back with
 * TablesTest.sent.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static poseidon.animamenu.mobile.Host.R;
import static poseidon.animamenu.mobile.Host.shown;
import static poseidon.animamenu.mobile.TablesTest.select;
import static poseidon.animamenu.mobile.TablesTest.sent;
import static poseidon.animamenu.mobile.TablesTest.table;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import orderingserver.OrderingServer;

/** New order and the table's orders: long-press, CheckMerides → GoOrderSpec → CheckForServ → products,
 * CheckForServP → GoPargs → GetPliromi2 → payment, another waiter's table, and the reprint CheckEpana → SendYpov. */
@RunWith(RobolectricTestRunner.class)
public class TablesOrdersTest {
	/**
	 * The long wait lets the whole chain of requests and the new activity settle before the
	 * checks.
	 */
	static void longPress(Host host, String code) {
		table(code).performLongClick();
		host.run(3000);
	}

	/**
	 * Closes the screen in front and lets the tables screen come back before the next press.
	 */
	static void back(Host host) {
		host.current().finish();
		host.run(500);
	}

	@Test
	public void newOrderAndOrdersReachTheirScreens() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("CheckMerides", TablesTest.STATUS);
		Host host = TablesTest.open(server, "merides", "1", "desservs2", "1");

		longPress(host, "1");
		// Table 1 has status 0 in STATUS, so this press takes the new-order path.
		assertEquals("CheckForServ trapezi=1", sent(server, "CheckForServ"));
		assertEquals("CheckMerides", sent(server, "CheckMerides"));
		assertEquals("Νέα παραγγελία στο τραπέζι ΤΡΑΠΈΖΙ 1", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof actproducts);
		assertTrue(host.current().getTitle().toString().endsWith("ΤΡΑΠΈΖΙ 1"));
		back(host);

		server.reply("GetPliromi2", "Μουσακάς 1 x 9.00" + R + "Μπύρα 2 x 4.00");
		// Table 2 has status 3, so this press asks for the table's items and opens payment.
		longPress(host, "2");
		assertEquals("GetPliromi2 trapezi=2", sent(server, "GetPliromi2"));
		assertEquals("CheckForServP trapezi=2", sent(server, "CheckForServP"));
		assertTrue(host.current() instanceof actpliromi);
		assertEquals("Μουσακάς 1 x 9.00|Μπύρα 2 x 4.00", shown(actpliromi.mostCurrent._listpanel));
		back(host);

		// This reply names another waiter, so the toast shows waiter 7 and the tables stay in
		// front.
		server.reply("CheckForServP", "7");
		longPress(host, "2");
		assertEquals("To τραπέζι το διαχειρίζεται ο σερβιτόρος '7'", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof acttables);

		general._putmapvalue(starter.processBA, "merides", "0");
		general._putmapvalue(starter.processBA, "desservs2", "0");
		server.reply("CheckEpana", "ΑΠΟΔ-1");
		select(host, "3");
		host.menu("Νέα", Host.button(AlertDialog.BUTTON_POSITIVE));
		// The Par is the selected table code followed by "/".
		assertEquals("CheckEpana Par=3/", sent(server, "CheckEpana"));
		assertEquals("SendYpov Par=ΑΠΟΔ-1", sent(server, "SendYpov"));
		assertTrue(host.current() instanceof main);
		server.stop();
	}
}
