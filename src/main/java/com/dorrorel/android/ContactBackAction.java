package com.dorrorel.android;

import com.dorrorel.android.util.ActionMenuItemListener;

/**
 * Menu entry that only closes the menu; the dialog closes itself when an entry is chosen.
 */
class ContactBackAction implements ActionMenuItemListener
{
	final CallLogItemLongClickListener owner;
	
	ContactBackAction(CallLogItemLongClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void performAction()
	{
	}
}
