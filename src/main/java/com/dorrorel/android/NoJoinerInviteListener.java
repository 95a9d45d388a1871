/*
 * On the dialog's button, asks for numbers to invite through InviteNumberListener with the action
 * Video.invite.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * Nobody has joined yet: asks for the numbers to invite into the conference.
 */
class NoJoinerInviteListener implements DialogInterface.OnClickListener
{
	final ConferenceInviteListener owner;
	
	NoJoinerInviteListener(ConferenceInviteListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// A missing IsChairman extra counts as false.
		InviteNumberListener.ask(owner.activity, "Video.invite", owner.activity.getIntent().getBooleanExtra("IsChairman", false));
	}
}
