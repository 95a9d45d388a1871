/*
 * Broadcasts the action string given at construction on every click, with no extras, so one class
 * serves both control buttons.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Sends one control request (closer or farther) to the watched side.
 */
class MonitorControlClickListener implements View.OnClickListener
{
	final MonitorActivity activity;
	private final String action;
	
	MonitorControlClickListener(MonitorActivity activity, String action)
	{
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.sendBroadcast(new Intent(action));
	}
}
