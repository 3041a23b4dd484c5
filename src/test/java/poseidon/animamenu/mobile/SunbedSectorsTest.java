package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import orderingserver.OrderingServer;

/** Sunbeds by sector: the sectors of the downloaded tables are offered; the chosen one is kept and asked for. */
@RunWith(RobolectricTestRunner.class)
public class SunbedSectorsTest {
	@Test
	public void chosenSectorIsKeptAndRefreshed() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("GetData", DownloadDataTest.data());
		server.reply("ShowXaplostres", SunbedsTest.bed("1", "Α1", 0, "free"));
		server.reply("RefreshXaplostres", SunbedsTest.bed("8", "Κ1", 1, "10:00") + "|" + SunbedsTest.bed("9", "Κ2", 2, "paid"));
		Host host = Host.start(server);
		host.click(((main) host.current())._btntake);
		SunbedsTest.until(host, () -> "Data received successfully!".equals(ShadowToast.getTextOfLatestToast()));
		SunbedsTest.menu(host, "Ξαπλώστρες");
		SunbedsTest.until(host, () -> SunbedsTest.beds() == 1);

		SunbedsTest.menu(host, "Επιλογή Τομέων");
		BA.handler.post(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2));
		SunbedsTest.until(host, () -> SunbedsTest.beds() == 2);
		assertEquals("2", starter._serverpath);
		assertEquals("2", SunbedsTest.last(server, "RefreshXaplostres"));
		assertEquals(actxaplostres.class, host.current().getClass());
		server.stop();
	}
}
