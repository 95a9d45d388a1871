/*
 * Handles the video-speak toggle. Turning it on sets speaking, videoOpen and speakWithVideo,
 * checks videoToggle, unchecks the audio-speak toggle, posts videoSpeakRunnable and broadcasts
 * Monitor.test. Turning it off clears speaking and videoOpen, unchecks videoToggle, and broadcasts
 * stopspeak. It then broadcasts allowspeak for a chairman, so here allowspeak follows stopspeak,
 * the reverse of the audio path.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.util.DebugLog;

class ConferenceVideoClickListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceVideoClickListener(ConferenceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		boolean isChecked = activity.videoSpeakToggle.isChecked();
		activity.handler.post(activity.userActionRunnable);
		if(isChecked)
		{
			activity.speaking = true;
			activity.videoOpen = true;
			activity.videoToggle.setEnabled(true);
			activity.videoToggle.setChecked(true);
			activity.audioSpeakToggle.setChecked(false);
			activity.speakWithVideo = true;
			activity.handler.post(activity.videoSpeakRunnable);
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Monitor.test"));
		}
		else
		{
			activity.speaking = false;
			activity.videoOpen = false;
			activity.videoToggle.setEnabled(true);
			activity.videoToggle.setChecked(false);
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.stopspeak"));	
			if(activity.getIntent().getBooleanExtra("IsChairman", false))
			{
				activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.allowspeak"));
				DebugLog.info("CONFERENCE", "isChairman video stopspeak......");
			}
			DebugLog.info("CONFERENCE", "isvideo stopspeak......");
		}
	}
}
