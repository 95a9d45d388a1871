/*
 * Shared by the exit button and by AudioMeetingActivity.onDestroy, which clicks it when the screen
 * finishes while the meeting is still on.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Leaves the audio meeting (audiomeeting.chairman.selfleave or audiomeeting.joiner.selfleave),
 * then hangs up; AudioMeetingReceiver closes the screen on the hangup.
 */
class AudioMeetingExitListener implements View.OnClickListener
{
	final AudioMeetingActivity activity;
	
	AudioMeetingExitListener(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The role comes from the same IsChairman extra that set up the screen; the leave
		// broadcast goes out before the hangup.
		if (activity.getIntent().getBooleanExtra("IsChairman", false))
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.audiomeeting.chairman.selfleave"));
		else
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.audiomeeting.joiner.selfleave"));
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.talk.hangup"));
	}
}
