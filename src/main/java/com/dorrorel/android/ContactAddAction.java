package com.dorrorel.android;

import com.dorrorel.android.util.ActionMenuItemListener;

/**
 * Add entry of the contact menu; it is always disabled, so it has nothing to do.
 */
class ContactAddAction implements ActionMenuItemListener
{
	final CallLogItemLongClickListener owner;
	
	ContactAddAction(CallLogItemLongClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void performAction()
	{
	}
}
