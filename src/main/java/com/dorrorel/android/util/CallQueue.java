/*
 * Per-account store of app contacts in SQLite. The account is always taken from
 * GlobalData.account, so every method depends on a login having set it. ContactRecord rows go in
 * and come back out, and build wraps a number with its record as a ContactGroup.
 */
package com.dorrorel.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of the app's own contacts (numbers that passed mapping), per account: table
 * contact in contact.db.
 */
public class CallQueue
{
	/**
	 * Shared helper, handled in the same way as in the other stores, through the synchronized
	 * getDatabase.
	 */
	private static StoreHelper helper;

	private static synchronized SQLiteDatabase getDatabase(Context ctx)
	{
		helper = StoreHelper.of(helper, ctx, "contact.db",
				"CREATE TABLE contact (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT NOT NULL, type TEXT NOT NULL, number TEXT NOT NULL, name TEXT, detail TEXT)");
		return helper.getWritableDatabase();
	}

	/** Stores the record for the logged-in account; returns its row id, or -1. */
	public static long add(GlobalData state, ContactRecord r)
	{
		ContentValues values = new ContentValues();
		// With AccountInfo.EMPTY the number is null, so the NOT NULL account column makes the
		// insert fail and return -1.
		values.put("account", state.account.number);
		values.put("type", r.getType());
		values.put("number", r.getNumber());
		values.put("name", r.getName());
		values.put("detail", r.getDetail());
		// GlobalData is itself a Context, so it opens the database directly.
		return getDatabase(state).insert("contact", null, values);
	}

	/**
	 * True when the account already has a row with exactly this type and number; LIMIT 1 stops at
	 * the first match.
	 */
	public static boolean contains(GlobalData state, String type, String number)
	{
		Cursor c = getDatabase(state).rawQuery("SELECT 1 FROM contact WHERE account=? AND type=? AND number=? LIMIT 1",
				new String[] { state.account.number, type, number });
		try
		{
			return c.moveToFirst();
		}
		finally
		{
			c.close();
		}
	}

	/** The account's stored records, oldest first. */
	public static List<ContactRecord> query(GlobalData state)
	{
		// Autoincrement ids grow with each insert, so ordering by _id gives insertion order.
		List<ContactRecord> list = new ArrayList<ContactRecord>();
		Cursor c = getDatabase(state).rawQuery("SELECT type, number, name, detail FROM contact WHERE account=? ORDER BY _id",
				new String[] { state.account.number });
		try
		{
			while (c.moveToNext())
				list.add(new ContactRecord(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
		}
		finally
		{
			c.close();
		}
		return list;
	}

	/** A contact-list entry for the number: with r, or else with its newest stored record (or none). */
	public static ContactGroup build(Context ctx, ContactRecord r, String number)
	{
		// A record passed in is used as it is, and the table is not queried.
		ContactRecord rec = r;
		if (rec == null)
		{
			// Matches on number alone, whatever the type. ORDER BY _id DESC LIMIT 1 picks the most
			// recently inserted row.
			Cursor c = getDatabase(ctx).rawQuery("SELECT type, number, name, detail FROM contact WHERE account=? AND number=? ORDER BY _id DESC LIMIT 1",
					new String[] { ((GlobalData) ctx.getApplicationContext()).account.number, number });
			try
			{
				if (c.moveToFirst())
					rec = new ContactRecord(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
			}
			finally
			{
				c.close();
			}
		}
		// rec stays null when the caller passed none and no row exists.
		return new ContactGroup(number, rec);
	}
}
