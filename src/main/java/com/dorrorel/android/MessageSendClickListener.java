/*
 * Broadcasts the typed text and the trimmed recipient to this app's own package. It then clears
 * the message field at once, without waiting for a result.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Hands the typed message to the service, which sends and stores it.
 */
class MessageSendClickListener implements View.OnClickListener
{
	final ContactMessageBrowserActivity activity;
	
	MessageSendClickListener(ContactMessageBrowserActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent sendIntent = new Intent("com.dorrorel.android.multicast.msg.message.send");
		sendIntent.setPackage(activity.getPackageName());
		sendIntent.putExtra("Message", activity.messageEdit.getText().toString());
		// Only the recipient is trimmed; the message goes out as typed, even when it is empty.
		sendIntent.putExtra("To", activity.toEdit.getText().toString().trim());
		activity.sendBroadcast(sendIntent);
		activity.messageEdit.setText("");
	}
}
