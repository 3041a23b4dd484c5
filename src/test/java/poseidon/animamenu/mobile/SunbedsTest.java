/*
 * Drives the sunbeds screen end to end against a scripted OrderingServer. It opens the screen from
 * main's menu and checks the grid's colours and labels, opens one bed through two dialogs and an
 * external payment app, closes another, and waits for the timed refresh. Each server reply is
 * queued before the action that triggers it. Every step is confirmed by the request the server
 * recorded and by the number of buttons in the grid. The static helpers are shared with
 * SunbedSectorsTest.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static poseidon.animamenu.mobile.Host.F;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import orderingserver.OrderingServer;

/** Sunbeds: main's menu asks for them, the grid shows them, one opens with a card, one closes, the refresh redraws. */
@RunWith(RobolectricTestRunner.class)
public class SunbedsTest {
	/**
	 * One bed record as the server sends it: id, name, category and second line, joined by F;
	 * callers join several records with "|". The category picks the colour, as the colour table
	 * below shows.
	 */
	static String bed(String id, String name, int cat, String line2) {
		return id + F + name + F + cat + F + line2;
	}

	/**
	 * The i-th button in the grid panel of the current sunbeds activity, in the order the beds
	 * were sent.
	 */
	static Button bed(int i) {
		return (Button) actxaplostres.mostCurrent._panel.getObject().getChildAt(i);
	}

	/**
	 * Gives -1 while no sunbeds activity exists yet, so the await conditions can be polled before
	 * the screen opens without a null dereference.
	 */
	static int beds() {
		return actxaplostres.mostCurrent == null ? -1 : actxaplostres.mostCurrent._panel.getObject().getChildCount();
	}

	/**
	 * Fails unless the newest request is this command, then returns its Par field.
	 */
	static String last(OrderingServer server, String command) {
		OrderingServer.Request r = Host.last(server);
		assertEquals(command, r.command);
		return r.field("Par");
	}

	@Test
	public void sunbedsOpenCloseAndRefresh() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("ShowXaplostres", bed("1", "Α1", 0, "free") + "|" + bed("2", "Α2", 1, "10:00") + "|" + bed("3", "Β1", 2, "paid")
				+ "|" + bed("4", "Β2", 1, "11:30"));
		Host host = Host.start(server);
		// With these two settings, opening a bed also hands off to an external payment app, whose
		// intent is checked after the open.
		general._putmapvalue(starter.processBA, "enautopos", "1");
		general._putmapvalue(starter.processBA, "selectedSoftPOS", "viva.com|Terminal");

		host.choose("Ξαπλώστρες");
		host.await(() -> beds() == 4);
		assertEquals(actxaplostres.class, host.current().getClass());
		assertEquals(starter._xaplostressector, last(server, "ShowXaplostres"));
		assertTrue("the grid is on screen", bed(0).getGlobalVisibleRect(new android.graphics.Rect()));
		// The four beds above have categories 0, 1, 2 and 1, which give white, green, yellow and
		// green.
		int[] colours = { Common.Colors.White, Common.Colors.Green, Common.Colors.Yellow, Common.Colors.Green };
		for (int i = 0; i < 4; i++)
			assertEquals(colours[i], ((ColorDrawable) bed(i).getBackground()).getColor());
		assertEquals("Α2\n10:00", bed(1).getText().toString());

		server.reply("OpenXaplostra", "");
		server.reply("RefreshXaplostres", bed("1", "Α1", 0, "free") + "|" + bed("2", "Α2", 2, "paid"));
		// The Open reply and the following refresh are queued before the tap, so the whole chain
		// can run during the waits below; the tap alone only turns the bed cyan.
		bed(1).performClick();
		host.run(100);
		assertEquals(Common.Colors.Cyan, ((ColorDrawable) bed(1).getBackground()).getColor());
		host.choose("Νέα", Host.button(AlertDialog.BUTTON_POSITIVE));
		host.run(500);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.await(() -> beds() == 2);
		// Index 1 is the request that follows the first ShowXaplostres.
		OrderingServer.Request open = server.requests().get(1);
		assertEquals("OpenXaplostra", open.command);
		// Par carries bed id 2, the payment kind, the waiter code and "1".
		assertEquals("2" + F + "Visa" + F + starter._waitercode + F + "1", open.field("Par"));
		assertEquals("vivapayclient://pay/v1?appId=poseidon.animamenu.mobile&action=foreground&callback=mycallbackscheme2://result",
				host.otherApps.get(0).getDataString());
		assertEquals(starter._xaplostressector, last(server, "RefreshXaplostres"));
		// The refresh sent bed 2 with category 2, so it is now yellow.
		assertEquals(Common.Colors.Yellow, ((ColorDrawable) bed(1).getBackground()).getColor());

		server.reply("CloseXaplostra", bed("1", "Α1", 0, "free"));
		bed(0).performClick();
		host.run(100);
		host.choose("Κλείσιμο", Host.button(AlertDialog.BUTTON_POSITIVE));
		host.await(() -> beds() == 1);
		// Closing sends the bed id and the kept sector.
		assertEquals("1" + F + starter._xaplostressector, last(server, "CloseXaplostra"));

		// Nothing is tapped here, so only the screen's timed refresh can send this request and
		// redraw three beds.
		server.reply("RefreshXaplostres", bed("5", "Γ1", 1, "12:00") + "|" + bed("6", "Γ2", 1, "12:00") + "|" + bed("7", "Γ3", 0, "free"));
		host.await(() -> beds() == 3);
		assertEquals("the 30 s refresh redraws", "RefreshXaplostres", Host.last(server).command);
		server.stop();
	}
}
