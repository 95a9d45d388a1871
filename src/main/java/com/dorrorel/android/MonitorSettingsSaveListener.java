/*
 * Sends this phone's monitor settings, as they stand in the page's fields, each time Save is
 * clicked; no reply is awaited here.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Saves this phone's monitor settings: Monitor.settings with Enable and Password.
 */
class MonitorSettingsSaveListener implements View.OnClickListener
{
	final MonitorMainActivity activity;
	
	MonitorSettingsSaveListener(MonitorMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		// An empty password field sends an empty string, and the password is sent even when Enable
		// is unchecked.
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Monitor.settings")
				.putExtra("Enable", activity.enableCheck.isChecked())
				.putExtra("Password", activity.monitorPasswordEdit.getText().toString()));
	}
}
