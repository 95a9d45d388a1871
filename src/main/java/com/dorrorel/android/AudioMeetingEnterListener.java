/*
 * Click handler for the Chair tab's Enter button; it gathers every value from
 * AudioMeetingChairActivity at click time.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Enters the room as chairman: audiomeeting.chair with Title (the room number, first room info
 * entry), TransIP (the login address), Pwd, Intro and Time (now).
 */
class AudioMeetingEnterListener implements View.OnClickListener
{
	final AudioMeetingChairActivity activity;
	
	AudioMeetingEnterListener(AudioMeetingChairActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// audioMeetingInfo must be set before a click; the time has minute precision in the
		// device's default time zone, and both text fields are sent untrimmed.
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.audiomeeting.chair")
				.putExtra("Title", activity.audioMeetingInfo[0])
				.putExtra("TransIP", activity.session.loginIp)
				.putExtra("Pwd", activity.passwordEdit.getText().toString())
				.putExtra("Intro", activity.introduceEdit.getText().toString())
				.putExtra("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
	}
}
