/*
 * Adds nothing to AvConnectFailedDialogListener; the AudioMeetingReceiver is passed straight to
 * it.
 */
package com.dorrorel.android;

/**
 * OK on the meeting-full dialog: the meeting was already left, the screen closes.
 */
class MeetingFullDialogListener extends AvConnectFailedDialogListener
{
	MeetingFullDialogListener(AudioMeetingReceiver receiver)
	{
		super(receiver);
	}
}
