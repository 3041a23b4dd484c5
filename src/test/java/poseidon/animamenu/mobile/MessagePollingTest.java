/*
 * Checks that message polling needs a waiter code as well as the enablemess setting: six seconds
 * with no waiter send nothing. Once the code is set, the next poll sends GetMessage with it as
 * Par, and the reply opens actmessage showing the text.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static poseidon.animamenu.mobile.Host.shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import orderingserver.OrderingServer;

/** Message polling: with enablemess, every 5 s the waiter's GetMessage is sent and a message opens actmessage. */
@RunWith(RobolectricTestRunner.class)
public class MessagePollingTest {
	@Test
	public void polledMessageIsShown() throws Exception {
		OrderingServer server = new OrderingServer();
		Host host = Host.start(server, "enablemess", "1");
		host.run(6000);
		// Six seconds span more than one 5 s polling interval, so an empty request list shows that
		// no poll is sent without a waiter.
		assertTrue("no waiter, no polling", server.requests().isEmpty());

		// The code is set directly on starter so that the next poll has a waiter to send.
		starter._waitercode = "3"; // the waiter's code (its screen is not in this version)
		server.reply("GetMessage", "Το τραπέζι 5 ζητά λογαριασμό");
		host.run(6000);
		OrderingServer.Request r = server.requests().get(0);
		assertEquals("GetMessage", r.command);
		assertEquals("3", r.field("Par"));
		assertEquals("Το τραπέζι 5 ζητά λογαριασμό", shown(((actmessage) host.current())._listpanel));
		server.stop();
	}
}
