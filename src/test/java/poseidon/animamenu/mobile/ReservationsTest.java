package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static poseidon.animamenu.mobile.ExecutionOfOrdersTest.F;
import static poseidon.animamenu.mobile.ExecutionOfOrdersTest.R;
import static poseidon.animamenu.mobile.ExecutionOfOrdersTest.shown;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import orderingserver.OrderingServer;

/** Reservations: main's control asks current table or all tables and sends GetKratisis or GetAllKratisis; Kratisis_Refresh refreshes. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsTest {
	/** Clicks the control, answering the question it asks with the given button. */
	static void clickAnswering(Host host, int button) {
		Host.answer(Host.button(button));
		host.click(((main) host.current())._btnkratisis);
		host.settle();
	}

	@Test
	public void reservationsOfTheTableAndOfAll() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("GetKratisis", "21:00" + F + "Papas" + R + "22:00" + F + "Nikou");
		server.reply("GetAllKratisis", "-1");
		Host host = Host.start(server);
		starter._selectedtext = "5";

		clickAnswering(host, AlertDialog.BUTTON_POSITIVE);
		assertEquals("5", Host.last(server).field("Par"));
		actkratisis screen = (actkratisis) host.current();
		assertEquals("21:00\nPapas|22:00\nNikou", shown(screen._listpanel));
		server.reply("Kratisis_Refresh", "23:00" + F + "Ioannou");
		host.send("Kratisis_Refresh");
		assertSame(screen, host.current());
		assertEquals("23:00\nIoannou", shown(screen._listpanel));
		screen.onBackPressed();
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
