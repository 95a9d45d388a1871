/*
 * Handles a pick in the member dialog by asking for that member to be removed. The chosen row
 * indexes the users array, and that member's number goes out in a kickout broadcast sent through
 * the owner's activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.ConferenceUserInfo;

/**
 * Kicks the picked member: Office.kickout with VSirNum.
 */
class ConferenceKickSelectListener implements DialogInterface.OnClickListener
{
	final ConferenceKickListener owner;
	private final ConferenceUserInfo[] users;
	
	ConferenceKickSelectListener(ConferenceKickListener owner, ConferenceUserInfo[] users)
	{
		this.owner = owner;
		this.users = users;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent("com.dorrorel.android.multicast.msg.Office.kickout");
		// which indexes users directly, so the dialog's rows must be built from this same array in
		// the same order.
		intent.putExtra("VSirNum", users[which].number);
		owner.activity.sendBroadcast(intent);
	}
}
