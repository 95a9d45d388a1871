/*
 * Adds nothing to CallLogMenuClickListener; the constructor only passes the owner and the menu
 * entry list through.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ActionMenuItem;

import java.util.List;

/**
 * Runs the action of the chosen contact menu entry, as CallLogMenuClickListener does.
 */
class ContactMenuClickListener extends CallLogMenuClickListener
{
	ContactMenuClickListener(CallLogItemLongClickListener owner, List<ActionMenuItem> menuList)
	{
		super(owner, menuList);
	}
}
