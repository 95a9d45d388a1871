/*
 * One tap sends the reconnect broadcast with the now flag and finishes the disconnected screen at
 * once, without waiting for the login result.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Asks the service to log in again now, then closes the notice.
 */
class ReconnectClickListener implements View.OnClickListener
{
	final DisconnectedActivity activity;
	
	ReconnectClickListener(DisconnectedActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.reconnect")
			.putExtra("now", true));
		activity.finish();
	}
}
