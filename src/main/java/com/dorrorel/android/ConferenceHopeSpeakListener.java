/*
 * Click handler that posts the activity's userActionRunnable to its handler and broadcasts
 * Office.hopespeak; it changes no activity fields.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ConferenceHopeSpeakListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceHopeSpeakListener(ConferenceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.handler.post(activity.userActionRunnable);
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.hopespeak"));			
	}
}
