// Stand-in for B4A's SQL (anywheresoftware.b4a.sql.SQL), over android.database.sqlite; written from this project's calls.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
	}

	public void Close() {
		if (IsInitialized())
			getObject().close();
		setObject(null);
	}

	public void ExecNonQuery(String sql) {
		getObject().execSQL(sql);
	}

	public void ExecNonQuery2(String sql, List args) {
		getObject().execSQL(sql, args.getObject().toArray());
	}

	public Cursor ExecQuery(String sql) {
		return ExecQuery2(sql, null);
	}

	public Cursor ExecQuery2(String sql, String[] args) {
		return getObject().rawQuery(sql, args);
	}

	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult(String sql) {
		try (Cursor c = ExecQuery(sql)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	public void BeginTransaction() {
		getObject().beginTransaction();
	}

	public void TransactionSuccessful() {
		getObject().setTransactionSuccessful();
	}

	public void EndTransaction() {
		getObject().endTransaction();
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		/** The value as a Long, or null for a NULL value. */
		public Long GetLong2(int index) {
			return getObject().isNull(index) ? null : getObject().getLong(index);
		}

		/** The value as a Double, or null for a NULL value. */
		public Double GetDouble2(int index) {
			return getObject().isNull(index) ? null : getObject().getDouble(index);
		}

		public void Close() {
			getObject().close();
		}
	}
}
