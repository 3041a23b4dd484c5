/*
 * Checks the suspended-deliveries button on main and the screen it opens. A reply of "-1" keeps
 * main and shows a toast. A list of records opens actsuspdel with one line per record. An
 * RSuspendDelivery sent to the program reloads that same screen, an ExoflisiDelivery returns to
 * main, and the cancel button also leaves it.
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

/** Suspended deliveries: main's control sends SuspendDelivery; RSuspendDelivery and ExoflisiDelivery refresh or close the screen. */
@RunWith(RobolectricTestRunner.class)
public class SuspendedDeliveriesTest {
	@Test
	public void suspendedDeliveriesOpenRefreshAndClose() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("SuspendDelivery", "-1");
		Host host = Host.start(server);
		host.click(((main) host.current())._btnsuspend);
		host.settle();
		assertEquals("Δεν βρέθηκαν εκκρεμείς παραγγελίες delivery!", ShadowToast.getTextOfLatestToast());
		assertEquals(main.class, host.current().getClass());

		// Two records, each made of a code and an address joined by F, separated by R; the screen
		// shows each one as "code\naddress".
		server.reply("SuspendDelivery", "31" + F + "Odos 1" + R + "32" + F + "Odos 2");
		host.click(((main) host.current())._btnsuspend);
		host.settle();
		actsuspdel screen = (actsuspdel) host.current();
		assertEquals("31\nOdos 1|32\nOdos 2", shown(screen._listpanel));

		server.reply("RSuspendDelivery", "32" + F + "Odos 2");
		host.send("RSuspendDelivery");
		// assertSame shows that the list was reloaded in place and no new activity was started.
		assertSame(screen, host.current());
		assertEquals("32\nOdos 2", shown(screen._listpanel));

		server.reply("ExoflisiDelivery", "");
		host.send("ExoflisiDelivery");
		assertEquals(main.class, host.current().getClass());

		host.click(((main) host.current())._btnsuspend);
		host.settle();
		host.click(((actsuspdel) host.current())._btncancel);
		assertEquals(main.class, host.current().getClass());
		server.stop();
	}
}
