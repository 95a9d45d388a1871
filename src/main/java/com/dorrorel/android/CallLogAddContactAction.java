/*
 * Holds the long-pressed call record until CallLogMenuClickListener calls performAction. The form
 * is then launched through the owner's activity, with the record's number as the phone field of a
 * new raw contact.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.provider.ContactsContract;

import com.dorrorel.android.util.ActionMenuItemListener;
import com.dorrorel.android.util.CallRecord;

/**
 * Menu action that opens the phone book's new-contact form with the record's number filled in.
 */
class CallLogAddContactAction implements ActionMenuItemListener
{
	final CallLogItemLongClickListener owner;
	
	CallLogAddContactAction(CallLogItemLongClickListener owner, CallRecord entry){
		this.owner = owner;
		this.entry = entry;
	}
	
	private final CallRecord entry;
	
	@Override
	public void performAction()
	{
		// The insert action with the raw-contact type opens the contacts app's new-contact editor
		// instead of writing the contact directly.
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
		intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, entry.getNumber());
		owner.activity.startActivity(intent);
	}
}
