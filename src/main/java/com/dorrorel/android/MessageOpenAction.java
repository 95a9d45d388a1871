/*
 * Starts ContactMessageBrowserActivity with the contact captured when the menu was built, the same
 * extra a plain tap on the row sends.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ActionMenuItemListener;

/**
 * Menu action that opens the chat with the message's contact.
 */
class MessageOpenAction implements ActionMenuItemListener
{
	final MessageItemLongClickListener owner;
	
	private final String contact;
	
	MessageOpenAction(MessageItemLongClickListener owner, String contact)
	{
		this.owner = owner;
		this.contact = contact;
	}
	
	@Override
	public void performAction()
	{
		owner.activity.startActivity(new Intent(owner.activity, ContactMessageBrowserActivity.class).putExtra("Contact", contact));
	}
}
