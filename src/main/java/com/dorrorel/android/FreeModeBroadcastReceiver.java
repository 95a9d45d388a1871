/*
 * Calls initData on the settings activity for every broadcast it receives, without reading the
 * intent. Which actions reach it is decided where it is registered.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A change of free mode rebuilds the settings grid.
 */
class FreeModeBroadcastReceiver extends BroadcastReceiver
{
	final SimpleSettingActivity activity;
	
	FreeModeBroadcastReceiver(SimpleSettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.initData();
	}
}
