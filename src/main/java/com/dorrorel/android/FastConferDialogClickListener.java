/*
 * Opens the fast-conference picker on the join screen. It refreshes the activity's item list,
 * reuses or creates the adapter, and shows a dialog with settings, cancel and item-select
 * listeners.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.FastConferAdapter;

class FastConferDialogClickListener implements View.OnClickListener
{
	final AudioMeetingJoinActivity activity; 
	
	FastConferDialogClickListener(AudioMeetingJoinActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
	public void onClick(View v) 
	{
    	// The list is refreshed before it is handed to the adapter, so the dialog shows current
    	// items.
    	activity.updateFastConferList();
    	// The adapter is created on the first click only and kept on the activity for later
    	// clicks.
    	if(activity.fastConferAdapter == null)
    	{
    		activity.fastConferAdapter = new FastConferAdapter(activity);
    	}
    	// Items are set again on every click, even when the adapter is reused.
    	activity.fastConferAdapter.setItems(activity.fastConferItems);
    	new AlertDialog.Builder(activity)
    	        .setTitle(R.string.TextViewFastConfer)
    	        .setPositiveButton(R.string.ButtonFastMonitorSettings, new FastConferSettingsListener(this))
    	        .setNegativeButton(R.string.ButtonCancel, new FastConferCancelListener(this))
    	        .setAdapter(activity.fastConferAdapter, new FastConferItemSelectListener(this))
    	        .show();
    }
}
