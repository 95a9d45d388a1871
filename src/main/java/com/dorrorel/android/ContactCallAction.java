/*
 * Menu action for a contact row. It broadcasts calllog.call with the contact's number and no Audio
 * extra, so CallLogReceiver applies the same online, trial and self-call checks used for call-log
 * rows.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ActionMenuItemListener;
import com.dorrorel.android.util.ContactItem;

class ContactCallAction implements ActionMenuItemListener
{
	final CallLogItemLongClickListener owner;
	
	ContactCallAction(CallLogItemLongClickListener owner, ContactItem contact){
		this.owner = owner;
		this.contact = contact;
	}
	private final ContactItem contact;
	
	@Override
	public void performAction()
	{
		String phoneNumber = contact.getNumber();
		Intent intent = new Intent("com.dorrorel.android.multicast.msg.calllog.call");
		intent.putExtra("Number", phoneNumber);
		owner.activity.sendBroadcast(intent);
	}
}
