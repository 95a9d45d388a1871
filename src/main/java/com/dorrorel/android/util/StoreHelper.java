/*
 * Opens one store's SQLite database under the application context and creates its single table
 * from the SQL text the store supplies.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of one store: its table is made by the store's CREATE statement. A store keeps
 * one helper, made anew when the application changes.
 */
class StoreHelper extends SQLiteOpenHelper
{
	final Context context;
	private final String create;

	private StoreHelper(Context context, String name, String create)
	{
		// The version stays 1, so onUpgrade is never reached.
		super(context, name, null, 1);
		this.context = context;
		this.create = create;
	}

	static StoreHelper of(StoreHelper helper, Context ctx, String name, String create)
	{
		Context app = ctx.getApplicationContext();
		// Returns the given helper when it belongs to this same application context, e.g. calls
		// from two activities of one app; a null helper or one made for another context yields a
		// new one.
		return helper != null && helper.context == app ? helper : new StoreHelper(app, name, create);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(create);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
