/*
 * Maps the dialog's chosen position to the same-indexed entry in the menu list and runs its
 * action, so the list must keep the adapter's order.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

import com.dorrorel.android.util.ActionMenuItem;

import java.util.List;

/**
 * Runs the action of the chosen entry of a message's menu.
 */
class MessageMenuClickListener implements DialogInterface.OnClickListener
{
	final MessageItemLongClickListener owner;
	
	private final List<ActionMenuItem> menuList;
	
	MessageMenuClickListener(MessageItemLongClickListener owner, List<ActionMenuItem> menuList)
	{
		this.owner = owner;
		this.menuList = menuList;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		menuList.get(which).getListener().performAction();
	}
}
