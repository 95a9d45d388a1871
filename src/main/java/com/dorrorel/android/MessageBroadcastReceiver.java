package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the message tab when a message is sent or the notification state changes.
 */
class MessageBroadcastReceiver extends BroadcastReceiver
{
	final SimpleMessageActivity activity;
	
	MessageBroadcastReceiver(SimpleMessageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.loadMessages();
	}
}
