/*
 * When allowSpeakToggle is checked, broadcasts Office.allowspeak; otherwise Office.forbidspeak.
 * userActionRunnable is posted first, and no activity fields change.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ConferenceSpeakListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceSpeakListener(ConferenceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Read after the toggle has flipped, so this is the state the user just chose.
		boolean isChecked = activity.allowSpeakToggle.isChecked();			
		activity.handler.post(activity.userActionRunnable);
		if(isChecked)
		{
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.allowspeak"));	
		}
		else
		{
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.forbidspeak"));	
		}	
	}
}
