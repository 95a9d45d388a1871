/*
 * Menu action that starts ContactMessageBrowserActivity for one number. It can be built from a
 * call record, which delegates to the number constructor, or from a number directly. Only the
 * number is kept, not the record.
 */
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
	
	private final String number;
	
	CallLogMessageAction(CallLogItemLongClickListener owner, CallRecord entry){
		this(owner, entry.getNumber());
	}
	
	CallLogMessageAction(CallLogItemLongClickListener owner, String number){
		this.owner = owner;
		this.number = number;
	}
	
	@Override
	public void performAction()
	{
		Intent intent = new Intent(owner.activity, ContactMessageBrowserActivity.class);
		// The number travels under the Contact extra, the same key CallLogActivity reads for its
		// per-number view; it was fixed when the menu was built.
		intent.putExtra("Contact", number);
		owner.activity.startActivity(intent);
	}
}
