/*
 * Handles the two replies the monitor page registers for, on the main thread, writing that page's
 * fields directly.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.multicast.R;

/**
 * Monitor page events: a failed Monitor.reply (any result but 519) is shown, 519 opens the viewer
 * from the service; the settings reply fills the settings fields.
 */
class MonitorMainReceiver extends BroadcastReceiver
{
	final MonitorMainActivity activity;
	
	MonitorMainReceiver(MonitorMainActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if(action.equals("com.dorrorel.android.multicast.msg.Monitor.reply"))
		{
			// Removing the sticky reply first means a page registered later is not handed this one
			// again, even when it is skipped below.
			activity.removeStickyBroadcast(intent);
			// A reply already there when the page registers belongs to an earlier request.
			if(isInitialStickyBroadcast())
				return;
			// A missing result counts as 0, which is not 519, so it is shown as a failure with
			// code 0.
			int result = intent.getIntExtra("result", 0);
			// Skipped while the page is finishing so no dialog is attached to a window that is
			// going away.
			if(result != 519 && !activity.isFinishing())
			{
				new AlertDialog.Builder(activity)
					.setTitle(R.string.DialogTitleInfo)
					.setMessage(activity.getString(R.string.CallsMessageMonitorFailed, result))
					.setPositiveButton(R.string.DialogButtonClose, null)
					.show();
			}
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.Monitor.settings.require.reply"))
		{
			// A missing Enable extra leaves the box unchecked.
			activity.enableCheck.setChecked(intent.getBooleanExtra("Enable", false));
			activity.monitorPasswordEdit.setText(intent.getStringExtra("Password"));
		}
	}
}
