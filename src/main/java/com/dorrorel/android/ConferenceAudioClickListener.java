/*
 * Handles the audio-speak toggle in a conference. Turning it on marks the user as speaking without
 * video, unchecks the video-speak toggle and broadcasts Monitor.test. Turning it off clears
 * speaking and broadcasts stopspeak, preceded by allowspeak when the IsChairman extra is set.
 * Every click posts userActionRunnable and leaves videoToggle enabled and checked.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.util.DebugLog;

class ConferenceAudioClickListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceAudioClickListener(ConferenceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		boolean isChecked = activity.audioSpeakToggle.isChecked();
		activity.videoOpen = false;
		activity.handler.post(activity.userActionRunnable);
		if(isChecked)
		{
			activity.speaking = true;
			activity.videoToggle.setEnabled(true);
			activity.videoToggle.setChecked(true);
			activity.videoSpeakToggle.setChecked(false);
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Monitor.test"));
			activity.speakWithVideo = false;
		}
		else
		{
			activity.speaking= false;
			activity.videoToggle.setEnabled(true);
			activity.videoToggle.setChecked(true);
			if(activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.allowspeak"));
				DebugLog.info("CONFERENCE", "isChairman audio stopspeak......");
			}
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.stopspeak"));	
		}				
	}
}
