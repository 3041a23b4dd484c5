package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import anywheresoftware.b4a.objects.SIP;
import orderingserver.OrderingServer;

/** SIP: the account registers from the Sip_* settings; a ringing call sends Sendcallid and opens actsip, whose controls answer, switch the speaker and hang up. */
@RunWith(RobolectricTestRunner.class)
public class SipCallTest {
	@Test
	public void ringingSipCallIsAnsweredAndHungUp() throws Exception {
		OrderingServer server = new OrderingServer();
		HashMap<String, String> settings = new HashMap<>();
		settings.put("ServerIP", "127.0.0.1");
		settings.put("port", String.valueOf(server.start()));
		settings.put("enblsip", "1");
		settings.put("enblSipCalls", "1");
		settings.put("Sip_Username", "waiter1");
		settings.put("Sip_Host", "pbx.example");
		settings.put("Sip_Password", "secret");
		settings.put("Sip_Port", "5070");
		Host host = Host.start(settings);
		assertTrue(communicate._sip.getIsRegistered());
		assertEquals("sip:waiter1@pbx.example:5070", communicate._sip.getLocalProfileUri());

		SIP.SipAudioCallWrapper call = communicate._sip.SimulateIncomingCall("sip:2101234567@pbx.example");
		host.run(3000);
		OrderingServer.Request r = Host.last(server);
		assertEquals("Sendcallid", r.command);
		assertEquals("2101234567", r.field("Par"));
		actsip s = (actsip) host.current();
		assertEquals("2101234567", s._callfrom.getText());

		host.click(s._callbutton);
		assertTrue("answered", call.getIsInCall());
		host.click(s._speakerbutton);
		assertTrue(call.getSpeakerMode());
		host.click(s._earbutton);
		assertTrue(!call.getSpeakerMode());
		host.click(s._hangbutton);
		assertTrue(!call.getIsInCall());
		assertTrue("the call screen is closed", host.current() instanceof main);
		server.stop();
	}
}
