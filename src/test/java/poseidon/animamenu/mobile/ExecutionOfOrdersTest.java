/*
 * Drives the pending-orders screen through replies that the server is set to give in turn. An
 * empty GetEkkremeis keeps main in front with a toast, a two-row reply opens actshowekkr, and
 * later replies either refresh that same screen or close it. Rows are built with Host's F and R
 * separators, and shown joins the rows with "|", so each F appears as a line break inside a row.
 * starter._ekkropen records whether the screen is open.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static poseidon.animamenu.mobile.Host.F;
import static poseidon.animamenu.mobile.Host.R;
import static poseidon.animamenu.mobile.Host.shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import orderingserver.OrderingServer;

/** Execution of orders: main's control sends GetEkkremeis; the replies of GetEkkremeis2, ExecParag and ExecParagAll refresh or close the screen. */
@RunWith(RobolectricTestRunner.class)
public class ExecutionOfOrdersTest {
	@Test
	public void pendingOrdersOpenRefreshAndClose() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("GetEkkremeis", "");
		Host host = Host.start(server);
		host.click(((main) host.current())._btnexec);
		host.settle();
		assertEquals("Δεν βρέθηκαν παραγγελίες για εκτέλεση!", ShadowToast.getTextOfLatestToast());
		assertEquals(main.class, host.current().getClass());

		// Two rows, each a code and a description.
		server.reply("GetEkkremeis", "12" + F + "Table 4" + R + "13" + F + "Table 7");
		host.click(((main) host.current())._btnexec);
		host.settle();
		actshowekkr screen = (actshowekkr) host.current();
		assertEquals("12\nTable 4|13\nTable 7", shown(screen._listpanel));
		assertEquals(true, starter._ekkropen);

		// assertSame proves that the reply refreshed the open screen and did not start a new one.
		server.reply("GetEkkremeis2", "13" + F + "Table 7");
		host.send("GetEkkremeis2");
		assertSame(screen, host.current());
		assertEquals("13\nTable 7", shown(screen._listpanel));

		server.reply("ExecParag", "14" + F + "Table 9");
		host.send("ExecParag");
		assertEquals("14\nTable 9", shown(screen._listpanel));
		// A -1 reply means failure: a toast, the screen closes and _ekkropen is cleared.
		server.reply("ExecParag", "-1");
		host.send("ExecParag");
		assertEquals("Πρόβλημα στην εκτέλεση της παραγγελίας!", ShadowToast.getTextOfLatestToast());
		assertEquals(main.class, host.current().getClass());
		assertEquals(false, starter._ekkropen);

		host.click(((main) host.current())._btnexec);
		host.settle();
		assertEquals(actshowekkr.class, host.current().getClass());
		// An "ok" reply to ExecParagAll closes the screen and returns to main.
		server.reply("ExecParagAll", "ok");
		host.send("ExecParagAll");
		assertEquals(main.class, host.current().getClass());
		server.stop();
	}
}
