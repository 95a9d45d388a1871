/*
 * Sends the form on ConferenceMainActivity as one conference.chair broadcast. The login address
 * comes from globalData.loginIp, and the time is the device's current local time in year-month-day
 * hours:minutes form on a 24-hour clock. Fields are sent as typed, so an empty field goes out as
 * an empty string, with no checks here.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Chairs a conference: conference.chair with TransIP (the login address), Title, Pwd, Introduce
 * and Time (now).
 */
class ConferenceChairClickListener implements View.OnClickListener
{
	final ConferenceMainActivity activity;
	
	ConferenceChairClickListener(ConferenceMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		// Only this broadcast is sent; chairing the room happens wherever conference.chair is
		// handled.
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.conference.chair")
				.putExtra("TransIP", activity.globalData.loginIp)
				.putExtra("Title", activity.titleEdit.getText().toString())
				.putExtra("Pwd", activity.passwordEdit.getText().toString())
				.putExtra("Introduce", activity.introduceEdit.getText().toString())
				.putExtra("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
	}
}
