/*
 * Feeds the program a canned GetDatam reply and checks, with SQL counts and lookups on starter's
 * database, that the local tables were rebuilt from it. The reply is XML whose text attributes are
 * Base64 of ISO-8859-7 bytes, built by data and product. The same test then switches the reply to
 * the refusal code -4 and to a truncated document, and checks each time that the three tables from
 * the first import survive. The three steps share one database, so they must run in this order.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;

import orderingserver.OrderingServer;

/** Download data: main's control sends GetDatam with the device's unique key; the reply rebuilds the local tables, -4 refuses the device. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDataTest {
	/**
	 * Base64 of the ISO-8859-7 bytes keeps Greek letters intact inside an XML attribute; NO_WRAP
	 * keeps the encoded value on one line.
	 */
	static String b64(String s) {
		return Base64.encodeToString(s.getBytes(Charset.forName("ISO-8859-7")), Base64.NO_WRAP);
	}

	/**
	 * Builds a full reply with 2 sections, 3 tables and 4 products, and zero counts for the other
	 * lists; each NO count matches the child elements given, and the count assertions depend on
	 * that.
	 */
	static String data() {
		return "<DATA><SETTINGS COMPANY=\"" + b64("Ταβέρνα") + "\" NOSPLIT=\"1\" XAPLOSTRES=\"0\" CARDS=\"\" ODDYBOT=\"\""
				+ " PARTITIONS=\"\" GOOGLEKEY=\"\" GENPROP=\"" + b64("Χωρίς αλάτι") + "\" CUSTOMPROP=\"\"/>"
				+ "<TABLES NO=\"3\">"
				+ "<TBL CODE=\"1\" SERVICE=\"\" POSITION=\"" + b64("1") + "\" SECTOR=\"" + b64("1") + "\" POSTO=\"\" DESCRIPTION=\"" + b64("τραπέζι 1") + "\"/>"
				+ "<TBL CODE=\"2\" SERVICE=\"\" POSITION=\"" + b64("2") + "\" SECTOR=\"" + b64("1") + "\" POSTO=\"\" DESCRIPTION=\"" + b64("τραπέζι 2") + "\"/>"
				+ "<TBL CODE=\"3\" SERVICE=\"\" POSITION=\"" + b64("3") + "\" SECTOR=\"" + b64("2") + "\" POSTO=\"\" DESCRIPTION=\"" + b64("κήπος 3") + "\"/></TABLES>"
				+ "<SECTIONS NO=\"2\"><SCT CODE=\"" + b64("1") + "\" NAME=\"" + b64("Σάλα") + "\"/><SCT CODE=\"" + b64("2") + "\" NAME=\"" + b64("Κήπος") + "\"/></SECTIONS>"
				+ "<TIMS NO=\"0\"/><SERVICES NO=\"0\"/><MAINCATS NO=\"0\"/><CATS NO=\"0\"/>"
				+ "<PRODUCTS NO=\"4\">" + product("10", "Χωριάτικη", "6.5") + product("11", "Μουσακάς", "9") + product("12", "Μπύρα", "4")
				+ product("13", "Καφές", "2.5") + "</PRODUCTS><MATERIALS NO=\"0\"/><CATPERTOMEIS NO=\"0\"/></DATA>";
	}

	/**
	 * One product element: code, name and category 1 are encoded, the price PR1 stays plain text
	 * such as "6.5", and every other attribute is fixed.
	 */
	static String product(String code, String name, String price) {
		return "<P C=\"" + b64(code) + "\" NM=\"" + b64(name) + "\" FR=\"\" CT=\"" + b64("1") + "\" CT1=\"\" CT2=\"\" PR1=\"" + price
				+ "\" PR2=\"0\" PR3=\"0\" PR1N=\"0\" PR2N=\"0\" PR3N=\"0\" FPA=\"13\" DSC=\"0\" ORD=\"1\" SL=\"0\" DL=\"0\" LN=\"0\" PI=\"0\" CL=\"0\"/>";
	}

	/**
	 * Returns the count as the string the query helper gives, so assertions compare with "3"
	 * rather than 3.
	 */
	static String count(String table) throws Exception {
		return starter._database._querysinglevalue("select count(*) from " + table);
	}

	@Test
	public void downloadDataRebuildsTheTables() throws Exception {
		OrderingServer server = new OrderingServer();
		server.reply("GetDatam", data());
		Host host = Host.start(server);

		// The take button starts the download; await keeps running the looper because the HTTP
		// exchange finishes in real time.
		host.click(((main) host.current())._btntake);
		host.await(() -> "Data received successfully!".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals("GetDatam", Host.last(server).command);
		// Par must be the device's unique key as the settings map holds it, and starter must keep
		// a non-empty copy.
		assertEquals(general._getlowermapvalue(starter.processBA, "GetUniqueKey"), Host.last(server).field("Par"));
		assertFalse(starter._uniquekey.isEmpty());
		assertEquals("2", count("Sectors"));
		assertEquals("3", count("Tables"));
		assertEquals("4", count("Products"));
		// The table description comes back upper-cased while the product name keeps its case, so
		// the import treats the two differently.
		assertEquals("ΚΉΠΟΣ 3", starter._database._querysinglevalue("select description from Tables where code = '3'"));
		assertEquals("Μουσακάς", starter._database._querysinglevalue("select name from Products where code = '11'"));
		assertEquals("Ταβέρνα", general._getlowermapvalue(starter.processBA, "Company"));
		// Building the tables screen's options menu by hand checks that an empty PARTITIONS
		// attribute adds no Partitions item; the exit item then returns to main for the next
		// download.
		host.click(((main) host.current())._btntables);
		RoboMenu menu = new RoboMenu(host.current());
		host.current().onCreateOptionsMenu(menu);
		assertNull("no partitions downloaded, no Partitions item", menu.findMenuItem("Partitions"));
		host.menu("Έξοδος");

		// A -4 reply must show the refusal toast and leave the earlier import in place.
		server.reply("GetDatam", "-4");
		host.click(((main) host.current())._btntake);
		host.await(() -> "Δεν μπορείτε να χρησιμοποιήσετε άλλη συσκευή!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("a refused device keeps the tables", "3", count("Tables"));

		// A reply cut off inside an element fails to parse; the error toast appears and the first
		// download's tables remain.
		server.reply("GetDatam", "<DATA><TABLES");
		host.click(((main) host.current())._btntake);
		host.await(() -> "Βρέθηκε λάθος στα δεδομένα λήψης!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("a broken reply leaves the tables", "3", count("Tables"));
		server.stop();
	}
}
