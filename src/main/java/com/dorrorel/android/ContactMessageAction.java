/*
 * Reads the contact's number once, at construction, and passes that string to
 * CallLogMessageAction.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ContactItem;

/**
 * Contact-row counterpart of CallLogMessageAction: opens the conversation with the contact's number.
 */
class ContactMessageAction extends CallLogMessageAction
{
	ContactMessageAction(CallLogItemLongClickListener owner, ContactItem contact)
	{
		super(owner, contact.getNumber());
	}
}
