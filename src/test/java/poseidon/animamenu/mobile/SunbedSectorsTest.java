/*
 * Checks that picking a sector on the sunbeds screen keeps it in starter and asks the server again
 * with it. ShowXaplostres is primed with one bed and RefreshXaplostres with two, so the grid count
 * going from 1 to 2 shows the refresh that follows the choice.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import orderingserver.OrderingServer;

/** Sunbeds by sector: the sectors of the downloaded tables are offered; the chosen one is kept and asked for. */
@RunWith(RobolectricTestRunner.class)
public class SunbedSectorsTest {
	@Test
	public void chosenSectorIsKeptAndRefreshed() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("ShowXaplostres", SunbedsTest.bed("1", "Α1", 0, "free"));
		server.reply("RefreshXaplostres", SunbedsTest.bed("8", "Κ1", 1, "10:00") + "|" + SunbedsTest.bed("9", "Κ2", 2, "paid"));
		Host host = TablesTest.downloaded(server, DownloadDataTest.data());
		host.choose("Ξαπλώστρες");
		host.await(() -> SunbedsTest.beds() == 1);

		// Item 2 of the sector list; the asserts then expect "2" both as the kept sector and as
		// the refresh's Par.
		host.choose("Επιλογή Τομέων", Host.item(2));
		host.await(() -> SunbedsTest.beds() == 2);
		assertEquals("2", starter._xaplostressector);
		assertEquals("2", SunbedsTest.last(server, "RefreshXaplostres"));
		assertEquals(actxaplostres.class, host.current().getClass());
		server.stop();
	}
}
