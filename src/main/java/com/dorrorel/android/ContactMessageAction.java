package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ActionMenuItemListener;
import com.dorrorel.android.util.ContactItem;

/**
 * Contact-row counterpart of CallLogMessageAction: opens the conversation with the contact's number.
 */
class ContactMessageAction implements ActionMenuItemListener
{
	final CallLogItemLongClickListener owner;
	
	ContactMessageAction(CallLogItemLongClickListener owner, ContactItem contact){
		this.owner = owner;
		this.contact = contact;
	}
	
	private final ContactItem contact;
	
	@Override
	public void performAction()
	{
		Intent intent = new Intent(owner.activity, ContactMessageBrowserActivity.class);
		intent.putExtra("Contact", contact.getNumber());
		owner.activity.startActivity(intent);
	}
}
