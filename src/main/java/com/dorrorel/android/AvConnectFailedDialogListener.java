/*
 * Closes the AudioMeetingActivity held by the given AudioMeetingReceiver; nothing else is done, so
 * the meeting must already be left when the dialog shows.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the failed-connect dialog: the meeting was already left, the screen closes.
 */
class AvConnectFailedDialogListener implements DialogInterface.OnClickListener
{
	final AudioMeetingReceiver receiver;
	
	AvConnectFailedDialogListener(AudioMeetingReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.finish();
	}
}
