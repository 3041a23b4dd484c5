package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import orderingserver.OrderingServer;

/** Delivery map: main asks TakeDelivery2 for its distributor code; the map shows, lists and measures the distributors. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryMapTest {
	/** Chooses the options-menu item with this title on the activity in front, as the user does. */
	static void menu(Host host, String title) {
		Activity a = host.current();
		RoboMenu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		for (int i = 0; i < m.size(); i++)
			if (m.getItem(i).getTitle().toString().equals(title))
				((RoboMenuItem) m.getItem(i)).click();
	}

	/** Runs the program until the condition holds (at most about 30 s of its clock). */
	static void until(Host host, java.util.function.BooleanSupplier done) {
		for (int i = 0; i < 60 && !done.getAsBoolean(); i++)
			host.run(500);
	}

	static OrderingServer.Request last(OrderingServer server) {
		return server.requests().get(server.requests().size() - 1);
	}

	@Test
	public void mapShowsListsMeasuresAndReturnsTheDistributors() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("TakeDelivery2", "Γιώργος\u000538.0,23.7\u000fΚώστας\u0005Ερμού 10, Αθήνα\u000fΝίκος\u000538.1,23.7\u000fΜαρία\u000537.9,23.8");
		HashMap<String, String> settings = new HashMap<String, String>();
		settings.put("ServerIP", "127.0.0.1");
		settings.put("port", String.valueOf(server.start()));
		settings.put("dcode", "d7");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
		Host host = Host.start(settings);

		menu(host, "Delivery Distributors");
		until(host, () -> host.current() instanceof actmap && ((actmap) host.current())._mapfragment1.getObject().markers.size() == 3);
		OrderingServer.Request r = last(server);
		assertEquals("TakeDelivery2", r.command);
		assertEquals("d7", r.field("Par"));
		actmap map = (actmap) host.current();
		assertEquals("Διανομές : D7", map.getTitle().toString());
		ArrayList<String> titles = new ArrayList<String>();
		for (Marker mk : map._mapfragment1.getObject().markers)
			titles.add(mk.title);
		assertEquals("the address record's lookup fails here and adds no marker", Arrays.asList("Γιώργος", "Νίκος", "Μαρία"), titles);
		assertEquals("the camera frames the markers", 23.75, map._mapfragment1.getObject().longitude, 1e-9);

		menu(host, "Διανομές");
		host.run(500);
		assertEquals("Γιώργος\nΚώστας\nΝίκος\nΜαρία\n", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		map._mapfragment1.SetMyLocation(38.0, 23.7);
		Marker nikos = map._mapfragment1.getObject().markers.get(1);
		map._mapfragment1.ClickMarker(nikos);
		assertEquals("Απόσταση: 11,1 χιλ.", nikos.snippet);

		menu(host, "Επιστροφή");
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		until(host, () -> host.current() instanceof main && last(server).command.equals("ReturnDianomeas"));
		r = last(server);
		assertEquals("ReturnDianomeas", r.command);
		assertEquals("d7", r.field("Par"));
		assertTrue(host.current() instanceof main);
		assertEquals("", starter._recordsep);

		menu(host, "Delivery Distributors");
		until(host, () -> host.current() instanceof actmap);
		menu(host, "Ακύρωση");
		until(host, () -> host.current() instanceof main);
		assertTrue("Cancel closes the map", host.current() instanceof main);
		assertEquals("Cancel sends nothing", "TakeDelivery2", last(server).command);
		server.stop();
	}
}
