/*
 * Starts the program and checks what the start leaves behind. Main's buttons must be laid out,
 * visible and labelled. Starter must have created the SQLite file with its eleven tables. A unique
 * key must be stored in the settings and survive dropping the in-memory settings map. The
 * Communicate service must run in the foreground with a notification that opens main.
 */
package poseidon.animamenu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;

/** The start: main's menu, the database that starter makes, the stored unique key, and Communicate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsMenuAndPreparesTheApp() throws Exception {
		Host host = Host.start();

		main m = (main) host.current();
		// A button that is shown, has height and has text proves the layout was really loaded.
		for (anywheresoftware.b4a.objects.ButtonWrapper b : Arrays.asList(m._btntables, m._btntakeaway, m._btnexec,
				m._btntake, m._btncallerid, m._btnsuspend, m._btnexit, m._btnkratisis))
			assertTrue(b.getObject().isShown() && b.getHeight() > 0 && b.getText().length() > 0);

		File db = new File(starter._appfolderpath, "animamenu2.db");
		assertTrue(db.exists());
		TreeSet<String> tables = new TreeSet<>();
		// Reads the file directly with Android's SQLite in read-only mode. SQLite's internal
		// tables and Android's metadata table are skipped, and names are lowercased so their case
		// does not matter.
		try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = d.rawQuery("select name from sqlite_master where type='table' and name not like 'sqlite%' and name <> 'android_metadata'", null)) {
			while (c.moveToNext())
				tables.add(c.getString(0).toLowerCase());
		}
		assertEquals(new TreeSet<>(Arrays.asList("settings", "timokat", "sectors", "sales", "maincategories",
				"categories", "catpersector", "products", "prodtemplate", "tables", "foodparag")), tables);

		String key = general._getlowermapvalue(starter.processBA, "GetUniqueKey");
		assertFalse(key.isEmpty());
		assertEquals(starter._uniquekey, key);
		// Replacing the map drops the cached values, so the next lookup must bring the key back
		// from storage.
		starter._settingsmap = new anywheresoftware.b4a.objects.collections.Map();
		assertEquals("the key is kept in the settings file", key, general._getlowermapvalue(starter.processBA, "GetUniqueKey"));

		communicate c = host.service(communicate.class);
		assertNotNull("Communicate was started", c);
		// A last foreground notification is recorded only once the service has called
		// startForeground.
		android.app.Notification n = org.robolectric.Shadows.shadowOf(c).getLastForegroundNotification();
		assertEquals("its notification opens the screen in front", main.class.getName(),
				org.robolectric.Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
