/*
 * An empty action: choosing Back runs nothing, so only the dialog's own dismissal on item choice
 * takes effect.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ActionMenuItemListener;

/**
 * Menu entry that only closes the menu; the dialog closes itself when an entry is chosen.
 */
class MessageBackAction implements ActionMenuItemListener
{
	final MessageItemLongClickListener owner;
	
	MessageBackAction(MessageItemLongClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void performAction()
	{
	}
}
