/*
 * Uses TablesTest's setup to open table 2 with waiter 5, then taps products so their lines are
 * stored in FoodParag. It checks the saved-order list and sends the order through Sendparag; after
 * a successful send, FoodParag is empty.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import orderingserver.OrderingServer;

/** A new order on table 2: tapped products become its saved order, which Saved Orders lists and sends. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {
	/**
	 * Taps a product row on actproducts' current list and gives the program half a second to store
	 * it.
	 */
	static void tap(Host host, int row) {
		((ViewGroup) actproducts.mostCurrent._listpanel.getObject()).getChildAt(row).performClick();
		host.run(500);
	}

	@Test
	public void tappedProductsAreSavedListedAndSent() throws Exception {
		OrderingServer server = new OrderingServer();
		Host host = TablesTest.open(server);
		starter._waitercode = "5";
		TablesTest.select(host, "2");
		host.menu("Νέα");
		assertTrue(host.current() instanceof actproducts);
		assertEquals(4, ((ViewGroup) actproducts.mostCurrent._listpanel.getObject()).getChildCount());

		tap(host, 0);
		// Tapping the same row twice stores two lines of quantity 1 each, not one line of quantity
		// 2.
		tap(host, 2);
		tap(host, 2);
		assertEquals("Μπύρα", ShadowToast.getTextOfLatestToast());
		assertEquals("10|Χωριάτικη|6.5|1.0|2|5;12|Μπύρα|4.0|1.0|2|5;12|Μπύρα|4.0|1.0|2|5", starter._database._querysinglevalue(
				"select group_concat(code||'|'||description||'|'||unitprice||'|'||quantity||'|'||codetrapezi||'|'||service,';') from FoodParag"));

		TablesOrdersTest.back(host);
		assertTrue(host.current() instanceof acttables);
		host.menu("Έξοδος");
		host.menu(general._localize(starter.processBA, "", "Saved Orders"));
		// The total 14,50 is 6.5 + 4 + 4, written with a decimal comma.
		assertEquals("2|ΤΡΑΠΈΖΙ 2|5|14,50;", SavedOrdersTest.shown());

		host.menu("Αποστολή", SavedOrdersTest.YES);
		host.await(() -> "Επιτυχημένη αποστολή των παραγγελιών!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Sendparag", Host.last(server).command);
		assertTrue(server.orders().get(0).contains("Χωριάτικη") && server.orders().get(0).contains("Μπύρα"));
		assertEquals("0", DownloadDataTest.count("FoodParag"));
		server.stop();
	}
}
