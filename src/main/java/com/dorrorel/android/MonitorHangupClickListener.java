/*
 * Broadcasts Monitor.hangup and does nothing else; the screen closes only when its own receiver
 * gets that broadcast back. It is typed as Activity so both monitor screens use it.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Ends monitoring from the viewer or the watched side; the screen closes on Monitor.hangup.
 */
class MonitorHangupClickListener implements View.OnClickListener
{
	final Activity activity;
	
	MonitorHangupClickListener(Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Monitor.hangup"));
	}
}
