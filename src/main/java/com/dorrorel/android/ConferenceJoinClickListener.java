/*
 * Sends conference.join with the typed number and password exactly as entered, with no checks; an
 * empty number goes out as an empty string. The broadcast is the only effect, and the join itself
 * runs elsewhere.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Joins the conference of the typed chairman's number: conference.join with Number and Pwd.
 */
class ConferenceJoinClickListener implements View.OnClickListener
{
	final ConferenceMainActivity activity;
	
	ConferenceJoinClickListener(ConferenceMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.conference.join")
				.putExtra("Number", activity.numberEdit.getText().toString())
				.putExtra("Pwd", activity.passwordEdit.getText().toString()));
	}
}
