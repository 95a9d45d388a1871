/*
 * Click handler for the Join tab's Join button, reading the number, the mobile flag and the
 * password at click time.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.util.AccountCrypto;

/**
 * Joins the meeting: audiomeeting.join with Number (a mobile joined with its country code) and
 * Pwd.
 */
class AudioMeetingJoinListener implements View.OnClickListener
{
	final AudioMeetingJoinActivity activity;
	
	AudioMeetingJoinListener(AudioMeetingJoinActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Only the number is trimmed; there is no empty check, so a blank field is broadcast as an
		// empty Number.
		String number = activity.numberEdit.getText().toString().trim();
		if (activity.isMobile)
			number = AccountCrypto.joinAccount(activity.countryCodeText.getText().toString(), number);
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.audiomeeting.join")
				.putExtra("Number", number)
				.putExtra("Pwd", activity.passwordEdit.getText().toString()));
	}
}
