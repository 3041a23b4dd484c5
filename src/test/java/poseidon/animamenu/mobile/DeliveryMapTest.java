package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import orderingserver.OrderingServer;

/** Delivery map: main asks TakeDelivery2 for its distributor code; the map shows, lists and measures the distributors. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryMapTest {
	@Test
	public void mapShowsListsMeasuresAndReturnsTheDistributors() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("TakeDelivery2", "Γιώργος\u000538.0,23.7\u000fΚώστας\u0005Ερμού 10, Αθήνα\u000fΝίκος\u000538.1,23.7\u000fΜαρία\u000537.9,23.8");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
		Host host = Host.start(server, "dcode", "d7");

		host.choose("Delivery Distributors");
		host.await(() -> host.current() instanceof actmap && ((actmap) host.current())._mapfragment1.getObject().markers.size() == 3);
		OrderingServer.Request r = Host.last(server);
		assertEquals("TakeDelivery2", r.command);
		assertEquals("d7", r.field("Par"));
		actmap map = (actmap) host.current();
		assertEquals("Διανομές : D7", map.getTitle().toString());
		ArrayList<String> titles = new ArrayList<String>();
		for (Marker mk : map._mapfragment1.getObject().markers)
			titles.add(mk.title);
		assertEquals("the address record's lookup fails here and adds no marker", Arrays.asList("Γιώργος", "Νίκος", "Μαρία"), titles);
		assertEquals("the camera frames the markers", 23.75, map._mapfragment1.getObject().longitude, 1e-9);

		host.choose("Διανομές");
		host.run(500);
		assertEquals("Γιώργος\nΚώστας\nΝίκος\nΜαρία\n", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		map._mapfragment1.SetMyLocation(38.0, 23.7);
		Marker nikos = map._mapfragment1.getObject().markers.get(1);
		map._mapfragment1.ClickMarker(nikos);
		assertEquals("Απόσταση: 11,1 χιλ.", nikos.snippet);

		host.choose("Επιστροφή", Host.button(AlertDialog.BUTTON_POSITIVE));
		host.await(() -> host.current() instanceof main && Host.last(server).command.equals("ReturnDianomeas"));
		r = Host.last(server);
		assertEquals("ReturnDianomeas", r.command);
		assertEquals("d7", r.field("Par"));
		assertTrue(host.current() instanceof main);
		assertEquals("", starter._mapdata);

		host.choose("Delivery Distributors");
		host.await(() -> host.current() instanceof actmap);
		host.choose("Ακύρωση");
		host.await(() -> host.current() instanceof main);
		assertTrue("Cancel closes the map", host.current() instanceof main);
		assertEquals("Cancel sends nothing", "TakeDelivery2", Host.last(server).command);
		server.stop();
	}
}
