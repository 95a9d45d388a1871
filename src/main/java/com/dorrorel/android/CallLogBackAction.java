/*
 * Gives the long-press menu an entry that only closes the menu. CallLogMenuClickListener calls
 * performAction like any other entry, and since it does nothing, the dialog's own dismissal is the
 * only effect.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ActionMenuItemListener;

/**
 * Menu entry that only closes the menu; the dialog closes itself when an entry is chosen.
 */
class CallLogBackAction implements ActionMenuItemListener
{
	final CallLogItemLongClickListener owner;
	
	CallLogBackAction(CallLogItemLongClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void performAction()
	{
	}
}
