/*
 * Runs the action of the picked dialog row. which indexes items, so the dialog's rows must be
 * listed in the same order as items.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ActionMenuItem;

import java.util.List;

/**
 * Runs the number-type menu entry that was picked.
 */
class CountryMenuSelectListener implements DialogInterface.OnClickListener
{
	final CountryCodeClickListener clickListener;
	private final List<ActionMenuItem> items;
	
	CountryMenuSelectListener(CountryCodeClickListener clickListener, List<ActionMenuItem> items)
	{
		this.clickListener = clickListener;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The action runs directly inside the dialog's click callback, on the UI thread.
		items.get(which).getListener().performAction();
	}
}
