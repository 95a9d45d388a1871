/*
 * Toggles the conference message panel between visible and gone, tracking the state in
 * messageShown. The background is reset on every click, and userActionRunnable is posted only when
 * the panel is hidden.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.multicast.R;

class ConferenceMessageToggleListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceMessageToggleListener(ConferenceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.messagePanel.setBackgroundResource(R.drawable.message_background);
		if(!activity.messageShown)
		{
			activity.messagePanel.setVisibility(View.VISIBLE);
			activity.messageShown = true;
		}
		else
		{
			activity.messagePanel.setVisibility(View.GONE);
			activity.messageShown = false;
			activity.handler.post(activity.userActionRunnable);
		}		
	}
}
