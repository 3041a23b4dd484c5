package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import orderingserver.OrderingServer;

/** Shelly over MQTT: with enbroker the program runs the broker and its client; a button's battery report sends CallServiceID. */
@RunWith(RobolectricTestRunner.class)
public class ShellyMqttTest {
	@Test
	public void shellyBatteryReportSendsCallServiceId() throws Exception {
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		OrderingServer server = new OrderingServer();
		Host host = Host.start(server, "enbroker", "1");
		host.run(3000);
		assertTrue("the program's client is connected", starter._mqttconnected);

		MqttClient shelly = new MqttClient("tcp://127.0.0.1:1883", "shelly", new MemoryPersistence());
		shelly.connect();
		shelly.publish("shellies/announce", "{\"id\":\"shellybutton1-A4CF12F45678\",\"model\":\"SHBTN-2\"}".getBytes(StandardCharsets.UTF_8), 0, false);
		host.run(1000);
		shelly.publish("shellies/shellybutton1-A4CF12F45678/sensor/battery", "87".getBytes(StandardCharsets.UTF_8), 0, false);
		host.run(3000);
		shelly.disconnect();

		OrderingServer.Request r = Host.last(server);
		assertEquals("CallServiceID", r.command);
		assertEquals("A4CF12F45678\u000587", r.field("Par"));
		communicate._mqttclient.Close();
		communicate._mqttbroker.Stop();
		server.stop();
	}
}
