/*
 * Compares the broadcast's "Contact" extra with the trimmed "To" field and reloads only on an
 * exact match. A broadcast without the extra never matches, since equals returns false for null.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the chat when a message with its contact was received, sent or failed.
 */
class ContactMessageRefreshReceiver extends BroadcastReceiver
{
	final ContactMessageBrowserActivity activity;
	
	ContactMessageRefreshReceiver(ContactMessageBrowserActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (activity.toEdit.getText().toString().trim().equals(intent.getStringExtra("Contact")))
			activity.loadMessages();
	}
}
