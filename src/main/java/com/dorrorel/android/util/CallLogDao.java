/*
 * Per-account call history in SQLite. The database is opened lazily and shared by all static
 * methods, and rows are returned as CallLogItem objects wrapping a CallRecord.
 */
package com.dorrorel.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own call history per account: table calllog in calllog.db.
 */
public class CallLogDao
{
	/**
	 * Shared by every method. Access goes through the synchronized getDatabase, which passes the
	 * current helper back to StoreHelper.of and keeps the one it returns.
	 */
	private static StoreHelper helper;

	private static synchronized SQLiteDatabase getDatabase(Context ctx)
	{
		helper = StoreHelper.of(helper, ctx, "calllog.db",
				"CREATE TABLE calllog (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT NOT NULL, number TEXT NOT NULL, time INTEGER NOT NULL)");
		return helper.getWritableDatabase();
	}

	/** The account's calls, newest first, as CallLogItems; empty when there are none. */
	public static List query(Context ctx, String account)
	{
		// A raw list whose elements are always CallLogItem.
		List list = new ArrayList();
		Cursor c = getDatabase(ctx).rawQuery("SELECT _id, number, time FROM calllog WHERE account=? ORDER BY time DESC",
				new String[] { account });
		try
		{
			// Column indexes follow the SELECT order: 0 is _id, 1 is number, 2 is time.
			while (c.moveToNext())
				list.add(new CallLogItem(c.getLong(0), new CallRecord(c.getString(1), c.getLong(2))));
		}
		finally
		{
			c.close();
		}
		return list;
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the insert, for example when the account
	 * or number is null and hits a NOT NULL column.
	 */
	public static long insert(Context ctx, String account, CallRecord r)
	{
		ContentValues values = new ContentValues();
		values.put("account", account);
		values.put("number", r.getNumber());
		values.put("time", r.getTime());
		return getDatabase(ctx).insert("calllog", null, values);
	}

	public static void clearLogs(Context ctx, String account)
	{
		getDatabase(ctx).delete("calllog", "account=?", new String[] { account });
	}

	/**
	 * Only rows whose number string matches exactly are removed.
	 */
	public static void clearContactLogs(Context ctx, String account, String number)
	{
		getDatabase(ctx).delete("calllog", "account=? AND number=?", new String[] { account, number });
	}

	public static void deleteLog(Context ctx, long id)
	{
		// The id is bound as a string argument, e.g. 42 becomes "42".
		getDatabase(ctx).delete("calllog", "_id=?", new String[] { String.valueOf(id) });
	}
}
