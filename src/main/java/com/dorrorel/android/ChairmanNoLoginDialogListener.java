/*
 * Gives the chairman-not-logged-in dialog the same OK handling as the chairman-left dialog: press
 * exit, then finish.
 */
package com.dorrorel.android;

/**
 * OK on the chairman-not-logged-in dialog: leaves the meeting, then the screen closes.
 */
class ChairmanNoLoginDialogListener extends ChairmanLeaveDialogListener
{
	ChairmanNoLoginDialogListener(AudioMeetingReceiver receiver)
	{
		super(receiver);
	}
}
