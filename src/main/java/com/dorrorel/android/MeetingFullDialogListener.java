package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the meeting-full dialog: the meeting was already left, the screen closes.
 */
class MeetingFullDialogListener implements DialogInterface.OnClickListener
{
	final AudioMeetingReceiver receiver;
	
	MeetingFullDialogListener(AudioMeetingReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.finish();
	}
}
