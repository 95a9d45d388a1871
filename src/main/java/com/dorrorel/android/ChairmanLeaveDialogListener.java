/*
 * Handles OK on the audio meeting's chairman-left dialog by clicking the screen's exit button, so
 * leaving takes the same path as a user's tap, and then closes the screen.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the chairman-left dialog: leaves the meeting, then the screen closes.
 */
class ChairmanLeaveDialogListener implements DialogInterface.OnClickListener
{
	final AudioMeetingReceiver receiver;
	
	ChairmanLeaveDialogListener(AudioMeetingReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// performClick runs the exit button's listener synchronously, so the leave happens before
		// finish.
		receiver.activity.exitButton.performClick();
		receiver.activity.finish();
	}
}
