// Stand-in for B4A's SQL library, on android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public boolean IsInitialized() {
		return db != null;
	}

	public void Close() {
		db.close();
		db = null;
	}

	public Cursor ExecQuery(String query) {
		return db.rawQuery(query, null);
	}

	public void ExecNonQuery2(String statement, List args) {
		db.execSQL(statement, args.getObject().toArray());
	}

	public static class CursorWrapper extends ObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public int GetInt(String column) {
			return getObject().getInt(getObject().getColumnIndexOrThrow(column));
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
