/*
 * Leaves the conference: clears inConference and closes the session, then broadcasts chairmanleave
 * or joinerleave depending on the IsChairman extra, and finally finishes the activity.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ConferenceLeaveListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceLeaveListener(ConferenceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.handler.post(activity.userActionRunnable);
		activity.inConference = false;
		activity.session.close();
		if(activity.getIntent().getBooleanExtra("IsChairman", false))
		{
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.chairmanleave"));	
		}
		else
		{
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.joinerleave"));	
		}
		activity.finish();	
	}
}
