/*
 * Simulates an incoming SIP call with SIP enabled through the settings. It checks that the
 * caller's number is sent to the fake server as Sendcallid and shown on actsip. The screen's views
 * then answer the call, turn the speaker on and off and hang up, and hanging up returns to main.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.SIP;
import orderingserver.OrderingServer;

/** SIP: a ringing call sends Sendcallid and opens actsip (layout siplayout), whose views answer, switch the speaker on and off and hang up. */
@RunWith(RobolectricTestRunner.class)
public class SipCallTest {
	@Test
	public void ringingSipCallIsAnsweredAndHungUp() throws Exception {
		OrderingServer server = new OrderingServer();
		Host host = Host.start(server, "enblsip", "1", "enblSipCalls", "1", "Sip_Username", "waiter1", "Sip_Host", "pbx.example", "Sip_Password", "secret", "Sip_Port", "5070");

		// Only the user part, 2101234567, reaches the server and the screen, without the sip:
		// prefix or the host.
		SIP.SipAudioCallWrapper call = communicate._sip.SimulateIncomingCall("sip:2101234567@pbx.example");
		// Three seconds let the ringing call reach the server and open actsip.
		host.run(3000);
		OrderingServer.Request r = Host.last(server);
		assertEquals("Sendcallid", r.command);
		assertEquals("2101234567", r.field("Par"));
		actsip s = (actsip) host.current();
		assertEquals("2101234567", s._callfrom.getText());

		host.click(s._callbutton);
		assertTrue("answered", call.getIsInCall());
		assertTrue("the established call's audio is on", call.getAudioStarted());
		host.click(s._speakeron);
		assertTrue("speaker on", call.getSpeakerMode());
		// The same view toggles the speaker: the first click turns it on and the second turns it
		// off.
		host.click(s._speakeron);
		assertFalse("speaker off", call.getSpeakerMode());
		host.click(s._hangbutton);
		assertFalse(call.getIsInCall());
		assertTrue("the call screen is closed", host.current() instanceof main);
		server.stop();
	}
}
