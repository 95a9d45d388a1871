/*
 * Menu action for a call-log entry that broadcasts calllog.call with the entry's number, leaving
 * the dialing decision to the receiver of that action, such as CallLogReceiver.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ActionMenuItemListener;
import com.dorrorel.android.util.CallRecord;

class CallLogCallAction implements ActionMenuItemListener
{
	final CallLogItemLongClickListener owner;
	
	CallLogCallAction(CallLogItemLongClickListener owner, CallRecord entry){
		this.owner = owner;
		this.entry = entry;
	}
	
	private final CallRecord entry;
	
	@Override
	public void performAction()
	{
		String phoneNumber = entry.getNumber();
		Intent intent = new Intent("com.dorrorel.android.multicast.msg.calllog.call");
		// No Audio extra is set, so CallLogReceiver reads it as false.
		intent.putExtra("Number", phoneNumber);
		owner.activity.sendBroadcast(intent);
	}
}
