/*
 * Checks that a GetProductDet reply is shown on a details screen. An empty reply leaves main in
 * front. A reply made of records split by R, each with fields split by F, opens actshowdet with
 * one row per record.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static poseidon.animamenu.mobile.Host.F;
import static poseidon.animamenu.mobile.Host.R;
import static poseidon.animamenu.mobile.Host.shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import orderingserver.OrderingServer;

/** Product details: the GetProductDet reply opens actshowdet with the text it carries; an empty reply opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {
	@Test
	public void productDetailsShowTheReply() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("GetProductDet", "");
		Host host = Host.start(server);
		host.send("GetProductDet");
		// An empty reply must leave main in front.
		assertEquals(main.class, host.current().getClass());

		server.reply("GetProductDet", "Mousakas" + F + "9.00" + R + "Allergens" + F + "milk");
		host.send("GetProductDet");
		// Fields come out joined by newlines and records by |, so two records of two fields each
		// read as shown.
		assertEquals("Mousakas\n9.00|Allergens\nmilk", shown(((actshowdet) host.current())._listpanel));
		server.stop();
	}
}
