/*
 * SQLite store of chat messages, keyed by the owning account and the peer contact. Inserts create
 * unread rows, later calls change status, path and read flags by row id, and queries rebuild
 * ChatRecords. The database is opened lazily through one shared helper.
 */
package com.dorrorel.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message store (texts, contact cards, locations, invitations and files), keyed by the
 * owning account: table message in message.db.
 */
public class FileTransferNotifier
{
	/**
	 * Shared helper, handled through the synchronized getDatabase in the same way as the other
	 * stores.
	 */
	private static StoreHelper helper;

	private static synchronized SQLiteDatabase getDatabase(Context ctx)
	{
		helper = StoreHelper.of(helper, ctx, "message.db",
				"CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT NOT NULL, contact TEXT NOT NULL, type TEXT NOT NULL, body TEXT, time INTEGER NOT NULL, status INTEGER NOT NULL, path TEXT, read INTEGER NOT NULL DEFAULT 0)");
		return helper.getWritableDatabase();
	}

	public static void open(Context ctx, String owner)
	{
		// Only makes sure the database exists and is open before later calls.
		getDatabase(ctx);
	}

	/** Stores the message unread; returns its row id. */
	public static long insert(Context ctx, String owner, ChatMessage m)
	{
		ContentValues values = new ContentValues();
		values.put("owner", owner);
		values.put("contact", m.getContact());
		// Stored as the enum constant's name; query turns it back with valueOf, so renaming a
		// constant makes older rows throw IllegalArgumentException when read.
		values.put("type", m.getType().name());
		values.put("body", m.getBody());
		// Time is stored as epoch milliseconds.
		values.put("time", m.getDate().getTime());
		// The read column is left out, so its default of 0 marks the row unread.
		values.put("status", m.getStatus());
		return getDatabase(ctx).insert("message", null, values);
	}

	public static void setStatus(Context ctx, long id, int status)
	{
		ContentValues values = new ContentValues();
		values.put("status", status);
		// An id with no row updates nothing and does not fail.
		getDatabase(ctx).update("message", values, "_id=?", new String[] { String.valueOf(id) });
	}

	public static void setPath(Context ctx, long id, String path)
	{
		ContentValues values = new ContentValues();
		values.put("path", path);
		getDatabase(ctx).update("message", values, "_id=?", new String[] { String.valueOf(id) });
	}

	/** Marks the message read: the user's own messages are not counted unread. */
	public static void setRead(Context ctx, long id)
	{
		ContentValues values = new ContentValues();
		values.put("read", 1);
		getDatabase(ctx).update("message", values, "_id=?", new String[] { String.valueOf(id) });
	}

	/** Number of unread messages per contact. */
	public static Map<String, Integer> getUnreadCounts(Context ctx, String owner)
	{
		// Contacts with no unread messages are absent from the map, not mapped to 0.
		Map<String, Integer> counts = new HashMap<String, Integer>();
		Cursor c = getDatabase(ctx).rawQuery("SELECT contact, COUNT(*) FROM message WHERE owner=? AND read=0 GROUP BY contact",
				new String[] { owner });
		try
		{
			while (c.moveToNext())
				counts.put(c.getString(0), c.getInt(1));
		}
		finally
		{
			c.close();
		}
		return counts;
	}

	/** Marks the owner's messages with the contact read. */
	public static void setRead(Context ctx, String owner, String contact)
	{
		ContentValues values = new ContentValues();
		values.put("read", 1);
		getDatabase(ctx).update("message", values, "owner=? AND contact=?", new String[] { owner, contact });
	}

	public static void delete(Context ctx, long id)
	{
		getDatabase(ctx).delete("message", "_id=?", new String[] { String.valueOf(id) });
	}

	/** The owner's messages (ChatRecords), newest first. */
	public static List getMessages(Context ctx, String owner)
	{
		// Equal times are ordered by descending _id, so of two messages in the same millisecond
		// the later insert comes first.
		return query(ctx, "owner=? ORDER BY time DESC, _id DESC", owner);
	}

	/** The owner's messages with the contact (ChatRecords), oldest first. */
	public static List getMessages(Context ctx, String owner, String contact)
	{
		// Equal times are ordered by ascending _id, which keeps insertion order.
		return query(ctx, "owner=? AND contact=? ORDER BY time, _id", owner, contact);
	}

	/**
	 * The where text is appended directly to the SQL, and args[0] must be the owner, because it is
	 * reused as each ChatMessage's owner. Both callers bind owner first.
	 */
	private static List query(Context ctx, String where, String... args)
	{
		List messages = new ArrayList();
		Cursor c = getDatabase(ctx).rawQuery("SELECT _id, contact, type, body, time, status FROM message WHERE " + where, args);
		try
		{
			while (c.moveToNext())
			{
				// Column indexes follow the SELECT order: 0 _id, 1 contact, 2 type, 3 body, 4
				// time, 5 status.
				ChatMessage m = new ChatMessage(c.getString(1), args[0], MessageType.valueOf(c.getString(2)), c.getString(3),
						new Date(c.getLong(4)));
				// Restored after construction, because the constructor always starts a message at
				// status 1.
				m.setStatus(c.getInt(5));
				messages.add(new ChatRecord(c.getLong(0), m));
			}
		}
		finally
		{
			c.close();
		}
		return messages;
	}
}
