/*
 * Opens the system wireless settings screen when the title saying the network is not open is
 * clicked.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The title says the network is not open: a click opens the system's network settings.
 */
class NetworkNotOpenClickListener implements View.OnClickListener
{
	final SimpleMainActivity activity;
	
	NetworkNotOpenClickListener(SimpleMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The activity only starts the settings screen; nothing comes back to it.
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
