package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;


import orderingserver.OrderingServer;

/** GPS tracking: with enableGPS and dcode, gpsservice sends the device's location with SendCoords3, at most every 50 s. */
@RunWith(RobolectricTestRunner.class)
// DateTime.Now reads the clock that the host runs (Robolectric instruments the class so).
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords.DateTime")
public class GpsTrackingTest {
	static Location at(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	static long sent(OrderingServer server) {
		return server.requests().stream().filter(r -> r.command.equals("SendCoords3")).count();
	}

	@Test
	public void locationsAreSentAtMostEvery50Seconds() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
		ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		OrderingServer server = new OrderingServer();
		Host host = Host.start(server, "enableGPS", "1", "dcode", "D7");

		lm.simulateLocation(at(37.9, 23.7));
		host.run(1000);
		assertEquals("not within 50 s of the start", 0, sent(server));
		host.run(50000);
		lm.simulateLocation(at(37.98, 23.72));
		host.run(1000);
		lm.simulateLocation(at(38.0, 23.8));
		host.run(1000);
		assertEquals(1, sent(server));
		assertEquals("D7\u000f37.98\u000f23.72", Host.last(server).field("Par"));
		server.stop();
	}
}
