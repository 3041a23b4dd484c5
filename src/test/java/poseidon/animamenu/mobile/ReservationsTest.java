/*
 * Drives the reservations control from main against a fake server whose replies are set per
 * command. Asking for the current table before one is chosen shows an alert and sends nothing.
 * After table 2 is picked on the tables screen, the request carries its code and the reply fills
 * actkratisis, which a Kratisis_Refresh reply then updates in place. Asking for all tables gets a
 * -1 reply that shows a toast and stays on main, while a real list opens actcurkratisis.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static poseidon.animamenu.mobile.Host.F;
import static poseidon.animamenu.mobile.Host.R;
import static poseidon.animamenu.mobile.Host.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import orderingserver.OrderingServer;

/** Reservations: main's control asks current table or all tables and sends GetKratisis with the chosen table's code (none chosen: says so) or GetAllKratisis; Kratisis_Refresh refreshes. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsTest {
	/** Clicks the control, answering the question it asks with the given button. */
	static void clickAnswering(Host host, int button) {
		// The answer is set before the click because the question dialog opens during it. Settle
		// then lets the reply arrive.
		Host.answer(Host.button(button));
		host.click(((main) host.current())._btnkratisis);
		host.settle();
	}

	@Test
	public void reservationsOfTheTableAndOfAll() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("GetKratisis", "21:00" + F + "Papas" + R + "22:00" + F + "Nikou");
		server.reply("GetAllKratisis", "-1");
		server.reply("CheckNewTable", TablesTest.STATUS);
		// Starts with the tables data already downloaded, because a table is picked from the
		// tables screen later.
		Host host = TablesTest.downloaded(server, TablesTest.data());
		clickAnswering(host, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Δεν έχετε ορίσει τραπέζι!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull("no table chosen, nothing sent", Host.last(server, "GetKratisis"));
		// This alert is closed by hand because no answer was queued for it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		host.click(((main) host.current())._btntables);
		TablesTest.table("2").performClick();
		// Leaving the tables screen through its exit menu returns to main with table 2 chosen.
		host.menu("Έξοδος");
		clickAnswering(host, AlertDialog.BUTTON_POSITIVE);
		assertEquals("the chosen table's code", "2", Host.last(server, "GetKratisis").field("Par"));
		actkratisis screen = (actkratisis) host.current();
		assertEquals("21:00\nPapas|22:00\nNikou", shown(screen._listpanel));
		server.reply("Kratisis_Refresh", "23:00" + F + "Ioannou");
		host.send("Kratisis_Refresh");
		// The refresh reuses the open screen rather than starting a new one.
		assertSame(screen, host.current());
		assertEquals("23:00\nIoannou", shown(screen._listpanel));
		screen.onBackPressed();
		// Back closes actkratisis, and half a second lets main return to the front.
		host.run(500);

		clickAnswering(host, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Δεν βρέθηκε καμμία κράτηση!", ShadowToast.getTextOfLatestToast());
		assertEquals(main.class, host.current().getClass());
		server.reply("GetAllKratisis", "4" + F + "20:00 Papas" + R + "7" + F + "21:30 Nikou");
		clickAnswering(host, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("4\n20:00 Papas|7\n21:30 Nikou", shown(((actcurkratisis) host.current())._listpanel));
		server.stop();
	}
}
