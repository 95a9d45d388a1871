package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ActionMenuItemListener;
import com.dorrorel.android.util.CallRecord;

/**
 * Menu action that opens the conversation with the record's number.
 */
class CallLogMessageAction implements ActionMenuItemListener
{
	final CallLogItemLongClickListener owner;
	
	CallLogMessageAction(CallLogItemLongClickListener owner, CallRecord entry){
		this.owner = owner;
		this.entry = entry;
	}
	
	private final CallRecord entry;
	
	@Override
	public void performAction()
	{
		Intent intent = new Intent(owner.activity, ContactMessageBrowserActivity.class);
		intent.putExtra("Contact", entry.getNumber());
		owner.activity.startActivity(intent);
	}
}
