/*
 * Inherits all behaviour from AvConnectFailedDialogListener, passing the AudioMeetingReceiver
 * through unchanged.
 */
package com.dorrorel.android;

/**
 * OK on the kicked-out dialog: the meeting was already left, the screen closes.
 */
class KickSelfDialogListener extends AvConnectFailedDialogListener
{
	KickSelfDialogListener(AudioMeetingReceiver receiver)
	{
		super(receiver);
	}
}
