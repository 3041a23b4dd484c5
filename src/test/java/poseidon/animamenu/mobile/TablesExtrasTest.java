/*
 * Runs the remaining actions of the tables menu against a scripted OrderingServer and a local
 * OddyBot HTTP server. Paso sends the selected table and a second field, and Partitions stores the
 * chosen letter. A robot call sends a query and reports the robot's answer in a dialog. Easy
 * Orders asks the server and lists its lines on a new screen. The tables are opened with the
 * enboddy setting and with TablesTest.data, which adds the robot's address and two partitions.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static poseidon.animamenu.mobile.Host.F;
import static poseidon.animamenu.mobile.Host.R;
import static poseidon.animamenu.mobile.Host.button;
import static poseidon.animamenu.mobile.Host.item;
import static poseidon.animamenu.mobile.Host.shown;
import static poseidon.animamenu.mobile.TablesTest.select;
import static poseidon.animamenu.mobile.TablesTest.sent;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import oddybot.OddyBot;
import orderingserver.OrderingServer;

/** The other menu actions: Paso, Partitions, OddyBot (HTTP to the robot on port 7541) and Easy Orders. */
@RunWith(RobolectricTestRunner.class)
public class TablesExtrasTest {
	@Test
	public void menuActionsReachTheirCommands() throws Exception {
		OrderingServer server = new OrderingServer();
		OddyBot robot = new OddyBot();
		robot.start();
		Host host = TablesTest.open(server, "enboddy", "1");

		select(host, "1");
		host.menu("Πάσο", button(AlertDialog.BUTTON_POSITIVE));
		assertEquals("SendPaso Par=1" + F + "ΔΕΥΤΕΡΟ", sent(server, "SendPaso"));

		// Item 2 is B, the second of the partitions "A|x/B|y" that TablesTest.data adds.
		host.menu("Partitions", item(2));
		assertEquals("B", starter._selectedpartition);
		assertEquals("Ενεργοποιήθηκε το Partition B", ShadowToast.getTextOfLatestToast());

		// The robot's next answer: "ok" gives the success message, and "busy" below gives the
		// failure one.
		robot.reply("ok");
		host.menu("Κλήση OddyBot", item(1), button(AlertDialog.BUTTON_POSITIVE));
		// The query carries table 1's label and the item chosen, 1 here.
		assertEquals("command=movetotable&table=ΤΡΑΠΈΖΙ 1&comm=1", robot.queries().get(0));
		assertEquals("Η εντολή εστάλη με επιτυχία!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		robot.reply("busy");
		host.menu("Κλήση OddyBot", item(2), button(AlertDialog.BUTTON_POSITIVE));
		assertEquals("Η εντολή απέτυχε!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Two lines joined by R; the easy-orders screen lists them in that order.
		server.reply("CheckEasyOrders", "Παραγγελία 1" + R + "Παραγγελία 2");
		host.menu("Easy Orders");
		assertEquals("CheckEasyOrders", sent(server, "CheckEasyOrders"));
		assertTrue(host.current() instanceof acteasyorders);
		assertEquals("Παραγγελία 1|Παραγγελία 2", shown(acteasyorders.mostCurrent._listpanel));
		robot.stop();
		server.stop();
	}
}
