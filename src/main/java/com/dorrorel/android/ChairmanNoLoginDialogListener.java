package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the chairman-not-logged-in dialog: leaves the meeting, then the screen closes.
 */
class ChairmanNoLoginDialogListener implements DialogInterface.OnClickListener
{
	final AudioMeetingReceiver receiver;
	
	ChairmanNoLoginDialogListener(AudioMeetingReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.exitButton.performClick();
		receiver.activity.finish();
	}
}
