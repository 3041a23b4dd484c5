package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static poseidon.animamenu.mobile.Host.shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import orderingserver.OrderingServer;

/** Caller id: main's Calls control sends CheckCallID and the calls are listed; AddNewPel refreshes them, CheckCallID2 with none closes the list. */
@RunWith(RobolectricTestRunner.class)
public class CallerIdTest {
	@Test
	public void callsAreListedRefreshedAndClosed() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("CheckCallID", "Γιάννης\u00056912345678\u000fΜαρία\u00052101234567");
		Host host = Host.start(server);

		host.click(((main) host.current())._btncallerid);
		assertEquals("CheckCallID", Host.last(server).command);
		actcallerid a = (actcallerid) host.current();
		assertEquals("Γιάννης\n6912345678|Μαρία\n2101234567", shown(a._listpanel));

		server.reply("AddNewPel", "Νίκος\u00056999999999\u000fΓιάννης\u00056912345678\u000fΜαρία\u00052101234567");
		communicate._sendwbcommand2("AddNewPel", "Par" + starter._paramseparator + "6999999999");
		host.run(3000);
		assertEquals("Νίκος\n6999999999|Γιάννης\n6912345678|Μαρία\n2101234567", shown(a._listpanel));

		server.reply("CheckCallID2", "");
		host.send("CheckCallID2");
		assertEquals("Δεν βρέθηκαν κλήσεις!", ShadowToast.getTextOfLatestToast());
		assertTrue("the list is closed", host.current() instanceof main);
		server.stop();
	}
}
