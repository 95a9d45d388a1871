/*
 * Turns the invitation's fields into a join broadcast carrying the room number and password, then
 * closes the invitation screen.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Joins the room the invitation names: an audio meeting for AUDIO, else a video conference.
 */
class InviteJoinClickListener implements View.OnClickListener
{
	final InviteActivity activity;
	
	InviteJoinClickListener(InviteActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent joinIntent = new Intent("AUDIO".equals(activity.type)
				? "com.dorrorel.android.multicast.msg.audiomeeting.join"
				: "com.dorrorel.android.multicast.msg.conference.join");
		// setPackage limits delivery of the join broadcast to this application.
		joinIntent.setPackage(activity.getPackageName());
		joinIntent.putExtra("Number", activity.number);
		joinIntent.putExtra("Pwd", activity.password);
		activity.sendBroadcast(joinIntent);
		activity.finish();
	}
}
