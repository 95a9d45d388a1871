/*
 * Click handler for the chairman's speak-all toggle.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * The chairman allows everyone to speak (checked: audiomeeting.allowspeak) or forbids everyone
 * (unchecked: audiomeeting.forbidspeak).
 */
class AudioMeetingSpeakAllListener implements View.OnClickListener
{
	final AudioMeetingActivity activity;
	
	AudioMeetingSpeakAllListener(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// A ToggleButton flips its state before its click listener runs, so isChecked is the new
		// state the user chose.
		if (activity.speakAllToggle.isChecked())
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.audiomeeting.allowspeak"));
		else
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.audiomeeting.forbidspeak"));
	}
}
