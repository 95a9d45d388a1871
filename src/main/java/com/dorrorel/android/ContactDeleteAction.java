package com.dorrorel.android;

import com.dorrorel.android.util.ActionMenuItemListener;

/**
 * Delete entry of the contact menu; it is always disabled, so it has nothing to do.
 */
class ContactDeleteAction implements ActionMenuItemListener
{
	final CallLogItemLongClickListener owner;
	
	ContactDeleteAction(CallLogItemLongClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void performAction()
	{
	}
}
