/*
 * Adapter for quick-conference numbers that reuses MessageListAdapter's row handling.
 */
package com.dorrorel.android.util;

import android.content.Context;

import java.util.List;

/**
 * Rows of the quick-conference picker, one meeting number each.
 */
public class FastConferAdapter extends MessageListAdapter
{
	public FastConferAdapter(Context context)
	{
		super(context);
	}

	public void setItems(List<String> items)
	{
		// The items are handed to MessageListAdapter.setMessages unchanged.
		setMessages(items);
	}
}
