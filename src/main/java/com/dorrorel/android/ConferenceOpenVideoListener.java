/*
 * Mirrors videoToggle's checked state into videoOpen and broadcasts Office.openvideo or
 * Office.closevideo to match.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ConferenceOpenVideoListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceOpenVideoListener(ConferenceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// isChecked already holds the new state, since a toggle flips before its click listener
		// runs.
		boolean isChecked = activity.videoToggle.isChecked();
		activity.handler.post(activity.userActionRunnable);
		if(isChecked)
		{
			activity.videoOpen = true;
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.openvideo"));
		}
		else
		{
			activity.videoOpen = false;
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.closevideo"));
		}
	}
}
