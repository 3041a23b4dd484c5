/*
 * Calls helper routines of general, tgdb and communicate directly, on values built in the test,
 * once main has started and the shared database exists. It covers number and string formatting,
 * bitmap scaling and the QR raster. It covers the Wi-Fi signal lookup and a full round of table
 * creation, batch insert, queries in several output shapes, updates, deletes and record cursors.
 * It also covers parsing of code and item value lists into starter's maps.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Public calls of the first commit's general, tgdb and communicate (several unused by the program), on data made here. */
@RunWith(RobolectricTestRunner.class)
public class PublicHelpersTest {
	/**
	 * Builds a map from alternating keys and values.
	 */
	static Map map(Object... kv) {
		return Common.createMap(kv);
	}

	@Test
	public void helpersGiveTheirResults() throws Exception {
		Host host = Host.start();
		BA ba = ((main) host.current()).activityBA;

		// A dot decimal comes back with a comma and two decimals, and an empty string formats as
		// zero.
		assertEquals("1234,50", general._formatcurrency(ba, "1234.5"));
		assertEquals("0,00", general._formatdecimal(ba, ""));
		// Padding "7" to width 3 with "0" in the "R" mode gives "007".
		assertEquals("007", general._padstring(ba, "7", 3, "0", "R"));
		CanvasWrapper.BitmapWrapper icon = new CanvasWrapper.BitmapWrapper();
		icon.setObject(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// A 4x4 bitmap scaled to 20 by 10 must come out 20 pixels wide.
		assertEquals(20, general._createscaledbitmap(ba, icon, 20, 10, true).getWidth());
		// Fields count from 1, so field 2 of a|b|c is b.
		assertEquals("b", general._getfield(ba, "a|b|c", "|", 2));
		assertEquals(3, general._countfields(ba, "a|b|c", "|"));
		assertEquals("a < b & \"c\"", general._decodehtmlentities(ba, "a &lt; b &amp; &quot;c&quot;"));

		// QR raster: m, width in bytes (320 / 8), height 320, the packed rows, then a line feed
		byte[] qr = general._createqrcodebytes(ba, "https://www1.aade.gr/tameiakes/myweb/q1.php?SIG=1");
		// Bytes 3 and 4 hold the height low byte first: 64 + 1 * 256 = 320.
		assertEquals(Arrays.toString(new byte[] { 0, 40, 0, 64, 1 }), Arrays.toString(Arrays.copyOf(qr, 5)));
		assertEquals(5 + 40 * 320 + 1, qr.length);
		int dark = 0;
		for (int i = 5; i < qr.length - 1; i++)
			dark += Integer.bitCount(qr[i] & 255);
		// Bounds are used instead of an exact count, so the check does not depend on the exact QR
		// pattern. The bounds are 320 * 320 / 5 = 20480 and 320 * 320 / 2 = 51200 dots.
		assertTrue("a fifth to a half of the dots are black", dark > 320 * 320 / 5 && dark < 320 * 320 / 2);

		ScanResult r = new ScanResult();
		r.SSID = "Taverna";
		r.BSSID = "00:11:22:33:44:55";
		r.level = -40;
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService("wifi")).setScanResults(Arrays.asList(r));
		// A level of -40 dBm maps to 96. The SSID matches regardless of case, and the network
		// found is kept in starter._currentnetwork.
		assertEquals(96, general._getwifisignal(ba, "taverna"));
		assertEquals("Taverna", starter._currentnetwork);

		tgdb db = starter._database;
		db._createtable("Stock", map("code", "TEXT", "name", "TEXT", "price", "REAL"), "code");
		List rows = new List();
		rows.Initialize();
		rows.Add(map("code", "1", "name", "Bread", "price", 1.5).getObject());
		rows.Add(map("code", "2", "name", "Wine", "price", 12).getObject());
		rows.Add(map("code", "3", "name", "Salt", "price", 0.5).getObject());
		db._inserbatch("Stock", rows);
		List types = new List();
		types.Initialize();
		for (String t : new String[] { "TEXT", "TEXT", "REAL" })
			types.Add(t);
		// The filter keeps prices above 1, which are Bread at 1.5 and Wine at 12. Because the
		// types list marks price REAL, 12 reads back as 12.0. The rows sit under the root key.
		Map json = db._executejson("select code, name, price from Stock where price > ? order by code", new String[] { "1" }, 0, types);
		assertEquals("[{code=1, name=Bread, price=1.5}, {code=2, name=Wine, price=12.0}]", json.Get("root").toString());
		// With 1 as the third argument, only Bread's row appears in the HTML.
		String html = db._executehtml("select name from Stock order by code", null, 1, false);
		assertTrue(html.contains("<th>name</th>") && html.contains("<td>Bread</td>") && !html.contains("Wine"));
		assertEquals("Wine", db._executemap("select * from Stock where code = ?", new String[] { "2" }).Get("name"));

		// After these three calls Bread costs 2, Wine is renamed Red wine and Salt is gone, so the
		// memory table holds two rows of strings.
		db._updaterecord("Stock", "price", 2, map("code", "1"));
		assertTrue(db._updaterecords("Stock", map("name", "Red wine"), map("code", "2")));
		db._deleterecords("Stock", map("code", "3"));
		List mem = db._executememorytable("select name, price from Stock order by code", null, 0);
		assertEquals("[Bread, 2] [Red wine, 12]", Arrays.toString((String[]) mem.Get(0)) + " " + Arrays.toString((String[]) mem.Get(1)));
		tgrecordset rs = db._newrecordset("select * from Stock order by code", "Stock");
		// Record 2 is Red wine, so records count from 1. Field names are looked up regardless of
		// case.
		rs._gotorecord(2);
		assertEquals("Red wine", rs._getvalue("NAME"));
		// Deleting that record by its unique field value leaves only Bread.
		assertTrue(rs._deleterecord(rs._getuniquefieldvalue()));
		assertEquals("Bread", db._querysinglevalue("select group_concat(name) from Stock"));
		gettgrecord rec = new gettgrecord();
		rec._initialize(ba, db, "Stock");
		// The field name is trimmed and matched regardless of case, since " Name " is read back as
		// "name".
		rec._putvalue(" Name ", "Oil");
		assertEquals("Oil", rec._getvalue("name"));
		assertEquals("the length of its table's name", 5, rec._getlength());

		// Chr(15) separates entries. Code values split name and number at +, and item values split
		// them at Chr(14). A decimal comma becomes a double, so 1,5 becomes 1.5 and 4,25 becomes
		// 4.25.
		communicate._addcodevalues("A+1,5" + Common.Chr(15) + "B+2");
		communicate._loaditemvalues("X" + Common.Chr(14) + "3" + Common.Chr(15) + "Y" + Common.Chr(14) + "4,25");
		assertEquals("{A=1.5, B=2.0}", starter._codevalues.getObject().toString());
		assertEquals("{X=3.0, Y=4.25}", starter._itemvalues.getObject().toString());
	}
}
