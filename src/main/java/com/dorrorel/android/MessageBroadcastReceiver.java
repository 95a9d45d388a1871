/*
 * Reloads the message list on any broadcast it receives, without looking at the action or extras;
 * the actions that arrive depend on how it is registered.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the message tab.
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
