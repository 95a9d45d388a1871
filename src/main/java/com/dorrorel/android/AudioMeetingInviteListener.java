/*
 * Hands the invite prompt to InviteNumberListener.ask with the Audio.invite key; all prompting and
 * sending happen there.
 */
package com.dorrorel.android;

import android.view.View;

/**
 * The chairman's Invite control: asks for the numbers to invite into the audio meeting.
 */
class AudioMeetingInviteListener implements View.OnClickListener
{
	final AudioMeetingActivity activity;
	
	AudioMeetingInviteListener(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		InviteNumberListener.ask(activity, "Audio.invite", true);
	}
}
