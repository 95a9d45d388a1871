/*
 * Leaving goes through the exit button's own click handling, so the same steps as a manual exit
 * run before finish.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the wrong-password dialog: leaves the meeting, then the screen closes.
 */
class WrongPasswordDialogListener implements DialogInterface.OnClickListener
{
	final AudioMeetingReceiver receiver;
	
	WrongPasswordDialogListener(AudioMeetingReceiver receiver)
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
