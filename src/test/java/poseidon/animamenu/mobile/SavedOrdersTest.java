/*
 * Runs the saved orders screen against a fake server that takes orders and also serves as the
 * portal. Rows are written straight into the local FoodParag and Tables tables. Sending a selected
 * table's orders posts only that table's lines and deletes them on success. An empty reply keeps
 * the rows and shows an error toast. Uploading to the portal fails and opens the tables screen.
 * Delete is checked for Back, for cancel, and for no followed by yes.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.Consumer;

import orderingserver.OrderingServer;

/** Saved orders: main's menu lists them; send one table's to the server, upload to the portal, delete. */
@RunWith(RobolectricTestRunner.class)
public class SavedOrdersTest {
	/**
	 * Answers for confirmation dialogs, one per dialog button.
	 */
	static final Consumer<AlertDialog> YES = Host.button(AlertDialog.BUTTON_POSITIVE), NO = Host.button(AlertDialog.BUTTON_NEGATIVE),
			CANCEL = Host.button(AlertDialog.BUTTON_NEUTRAL);

	/**
	 * Adds one order line for the given table, with fixed service 5, code 10, zero discount and
	 * withapo 0.
	 */
	static void line(String table, String description, String price, String quantity) throws Exception {
		insert("FoodParag", "codetrapezi", table, "service", "5", "code", "10", "description", description, "unitprice", price,
				"quantity", quantity, "discount", "0", "withapo", "0");
	}

	/**
	 * Writes one row built from alternating column/value pairs, passing a one-element list to the
	 * program's _inserbatch.
	 */
	static void insert(String table, String... kv) throws Exception {
		anywheresoftware.b4a.objects.collections.Map r = new anywheresoftware.b4a.objects.collections.Map();
		r.Initialize();
		for (int i = 0; i < kv.length; i += 2)
			r.Put(kv[i], kv[i + 1]);
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.Initialize();
		l.Add(r.getObject());
		starter._database._inserbatch(table, l);
	}

	/**
	 * Joins the descriptions of the order lines that remain. The test expects an empty string once
	 * none are left.
	 */
	static String rows() throws Exception {
		return starter._database._querysinglevalue("select group_concat(description) from FoodParag");
	}

	/**
	 * Joins each displayed row's cells with | and ends each row with ;.
	 */
	static String shown() {
		StringBuilder b = new StringBuilder();
		for (String[] r : actorders.mostCurrent._table1._data)
			b.append(String.join("|", r)).append(";");
		return b.toString();
	}

	@Test
	public void savedOrdersAreListedSentUploadedAndDeleted() throws Exception {
		OrderingServer server = new OrderingServer();
		HashMap<String, String> settings = new HashMap<String, String>();
		settings.put("ServerIP", "127.0.0.1");
		settings.put("port", String.valueOf(server.start()));
		settings.put("Portal", "http://127.0.0.1:" + settings.get("port"));
		// The portal setting points at the same fake server as the orders.
		Host host = Host.start(settings);
		line("1", "Χωριάτικη", "6.5", "2");
		line("1", "Μπύρα", "4", "1");
		line("2", "Μουσακάς", "9", "1");
		insert("Tables", "code", "1", "description", "Σάλα 1");
		String saved = general._localize(starter.processBA, "", "Saved Orders");

		host.menu(saved);
		// Table 1 totals 2 x 6.5 + 1 x 4 = 17,00 and shows its description from Tables. Table 2
		// totals 9,00 and has no description row.
		assertEquals("1|Σάλα 1|5|17,00;2||5|9,00;", shown());

		((LinearLayout) actorders.mostCurrent._table1._body.getChildAt(0)).getChildAt(1).performClick();
		// The click above, on cell 1 of the first row, selects table 1 before sending. The run
		// lets that selection take effect.
		host.run(500);
		// This send question is answered with NO, and the next one with YES. The later request
		// count shows that both paths post to the server.
		host.menu("Αποστολή", NO);
		host.await(() -> "Επιτυχημένη αποστολή των παραγγελιών!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(host.current() instanceof main);
		assertEquals("Sendparag", server.requests().get(0).command);
		assertEquals("only the sent table's rows are deleted", "Μουσακάς", rows());
		assertEquals(1, server.orders().size());
		assertTrue(server.orders().get(0).contains("Χωριάτικη") && server.orders().get(0).contains("Μπύρα")
				&& !server.orders().get(0).contains("Μουσακάς"));
		assertEquals("Επιτυχημένη αποστολή των παραγγελιών!", ShadowToast.getTextOfLatestToast());

		// From here on an empty Sendparag reply counts as a failed send.
		server.reply("Sendparag", "");
		host.menu(saved);
		host.menu("Αποστολή", YES);
		host.await(() -> "Βρέθηκε λάθος στην καταχώρηση των παραγγελιών!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("an empty reply keeps the rows", "Μουσακάς", rows());
		assertEquals("Βρέθηκε λάθος στην καταχώρηση των παραγγελιών!", ShadowToast.getTextOfLatestToast());

		// The portal's URL begins with a hidden string, so the upload reaches httpjob and fails there. The failure
		// opens the tables screen (ShowParag, issue 4's), whose start is only checked here.
		host.menu(saved);
		host.choose("Προς Portal", YES);
		String failed = "Δεν καταχωρήθηκαν οι παραγγελίες στο ePortal!";
		// Polls up to 1000 times, moving the main looper 50 ms ahead and giving background threads
		// 5 ms each time, until the failure toast shows.
		for (int i = 0; i < 1000 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(5);
		}
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		assertTrue(starter._endpointurl.endsWith("http://127.0.0.1:" + settings.get("port") + "/execute.asp"));
		// The count stays at the two Sendparag posts, and table 2's row survives the failed
		// upload.
		assertEquals(2, server.requests().size());
		assertEquals("Μουσακάς", rows());
		assertEquals(acttables.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		host.run(500);

		host.menu(saved);
		// cancel() acts like Back on the first delete question.
		host.menu("Διαγραφή", d -> d.cancel());
		assertEquals("Back on \"delete all?\" keeps every row", "Μουσακάς", rows());
		((LinearLayout) actorders.mostCurrent._table1._body.getChildAt(0)).getChildAt(0).performClick();
		// The click above selects the first row before the next delete.
		host.run(500);
		// The neutral button cancels the delete and keeps the row.
		host.menu("Διαγραφή", CANCEL);
		assertEquals("Μουσακάς", rows());
		// Answering NO and then YES to the two questions removes the remaining row. An alert then
		// reports that no saved orders are left.
		host.menu("Διαγραφή", NO, YES);
		assertEquals("", rows());
		assertEquals("Δεν υπάρχουν καταχωρημένες παραγγελίες!",
				Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(host.current() instanceof main);
		server.stop();
	}
}
