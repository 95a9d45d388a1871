/*
 * Dispatches a choice in the long-press menu. The dialog's index selects the ActionMenuItem at the
 * same position in menuList, so the list must be in the order the labels were shown.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ActionMenuItem;

import java.util.List;

/**
 * Runs the action of the chosen menu entry; entries shown as disabled do nothing.
 */
class CallLogMenuClickListener implements DialogInterface.OnClickListener
{
	final CallLogItemLongClickListener owner;
	
	CallLogMenuClickListener(CallLogItemLongClickListener owner, List<ActionMenuItem> menuList){
		this.owner = owner;
		this.menuList = menuList;
	}
	
	private final List<ActionMenuItem> menuList;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// which indexes menuList directly; an index past its end throws IndexOutOfBoundsException.
		ActionMenuItem item = menuList.get(which);
		// A disabled entry is still offered, but choosing it runs nothing.
		if(item.isEnabled())
			item.getListener().performAction();
	}
}
