/*
 * Opens the tables screen from main and checks what it draws and how it reacts: colours from each
 * table's status, selection, the Info toast, the 6 s refresh, search, sector choice and exit. The
 * other tables tests use its static helpers. downloaded and open bring the program to main or to
 * the tables with the data already fetched. select and table find and tap a table button by its
 * tag. sent turns the server's last request of a command into a short string to compare.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import orderingserver.OrderingServer;

/** The tables screen from main's control: colours by status, selection, Info, the 6 s refresh, Search, Sectors, Exit. */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {
	/**
	 * Code/status pairs: table 1 has status 0 (white), table 2 status 3 (green) and table 3 status
	 * -1 (red), as the first asserts check.
	 */
	static final String STATUS = "1/0|2/3|3/-1";

	/** DownloadDataTest's data with an OddyBot address and two partitions. */
	static String data() {
		// Fills two empty settings of the downloaded data; the partitions value is encoded with
		// DownloadDataTest.b64.
		return DownloadDataTest.data().replace("ODDYBOT=\"\"", "ODDYBOT=\"127.0.0.1\"")
				.replace("PARTITIONS=\"\"", "PARTITIONS=\"" + DownloadDataTest.b64("A|x/B|y") + "\"");
	}

	/** Starts the program with these settings on the server's address and downloads this data. */
	static Host downloaded(OrderingServer server, String data, String... settings) throws Exception {
		server.reply("GetDatam", data);
		Host host = Host.start(server, settings);
		host.click(((main) host.current())._btntake);
		// The download counts as done only when this toast appears, so the data is in place before
		// the caller goes on.
		host.await(() -> "Data received successfully!".equals(ShadowToast.getTextOfLatestToast()));
		return host;
	}

	/** Starts the program with these settings on the server's address, downloads the data and opens the tables. */
	static Host open(OrderingServer server, String... settings) throws Exception {
		// Queued before the download so the tables screen finds its status reply as soon as it
		// opens.
		server.reply("CheckNewTable", STATUS);
		Host host = downloaded(server, data(), settings);
		host.click(((main) host.current())._btntables);
		return host;
	}

	/** Taps (selects) the table with this code. */
	static void select(Host host, String code) {
		table(code).performClick();
		host.run(100);
	}

	static ViewGroup grid() {
		return (ViewGroup) acttables.mostCurrent._tablespanel.getObject();
	}

	/**
	 * Matches the code against each button's tag, not its text, and gives null when no button
	 * carries that tag.
	 */
	static Button table(String code) {
		for (int i = 0; i < grid().getChildCount(); i++)
			if (code.equals(grid().getChildAt(i).getTag()))
				return (Button) grid().getChildAt(i);
		return null;
	}

	static int colour(String code) {
		return ((ColorDrawable) table(code).getBackground()).getColor();
	}

	/** The answer that types this text into the dialog and clicks OK. */
	static Consumer<AlertDialog> type(String text) {
		return d -> {
			((EditText) shadowOf(d).getView()).setText(text);
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		};
	}

	/** The last request of this command as "Command name=value" (the posted field decoded), null if none came. */
	static String sent(OrderingServer server, String command) {
		OrderingServer.Request r = Host.last(server, command);
		if (r == null)
			return null;
		// The field name is the body up to the first "="; for example, body "trapezi=1" of
		// CheckForServ gives "CheckForServ trapezi=1", and an empty body gives the bare command.
		String name = r.body.isEmpty() ? "" : r.body.substring(0, r.body.indexOf('='));
		return r.command + (name.isEmpty() ? "" : " " + name + "=" + r.field(name));
	}

	@Test
	public void tablesShowTheirStatusAndFollowTheRefresh() throws Exception {
		OrderingServer server = new OrderingServer();
		Host host = open(server);

		assertTrue(host.current() instanceof acttables);
		assertEquals("CheckNewTable", sent(server, "CheckNewTable"));
		assertEquals(3, grid().getChildCount());
		assertEquals("ΚΉΠΟΣ 3", table("3").getText().toString());
		assertEquals(android.graphics.Color.WHITE, colour("1"));
		assertEquals(android.graphics.Color.GREEN, colour("2"));
		assertEquals(android.graphics.Color.RED, colour("3"));

		select(host, "2");
		assertEquals(android.graphics.Color.CYAN, colour("2"));
		assertEquals("2", starter._selectedtable);
		host.menu("Info");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("To τραπέζι ΤΡΑΠΈΖΙ 2"));

		server.reply("Refresh", "1/4|2/3|3/-1");
		// 6500 ms covers one 6 s refresh; its reply 1/4 turns table 1 yellow.
		host.run(6500);
		assertEquals("Refresh", sent(server, "Refresh"));
		assertEquals(android.graphics.Color.YELLOW, colour("1"));

		// Searching for "κήπος" leaves only ΚΉΠΟΣ 3; choosing sector 1 then shows two tables.
		host.menu("Αναζήτηση", type("κήπος"));
		assertEquals(1, grid().getChildCount());
		host.menu("Επιλογή Τομέων", Host.item(1));
		assertEquals("1", starter._sectorname);
		assertEquals(2, grid().getChildCount());

		host.menu("Έξοδος");
		assertTrue(host.current() instanceof main);
		// With the server stopped, the CheckNewTable sent on reopening fails; the asserts expect
		// the screen to open anyway and keep the sector filter.
		server.stop();
		host.click(((main) host.current())._btntables);
		assertTrue("a failed CheckNewTable still opens the tables", host.current() instanceof acttables);
		assertEquals("the sector chosen stays", 2, grid().getChildCount());
	}
}
