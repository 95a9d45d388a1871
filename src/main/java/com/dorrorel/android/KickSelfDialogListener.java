package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the kicked-out dialog: the meeting was already left, the screen closes.
 */
class KickSelfDialogListener implements DialogInterface.OnClickListener
{
	final AudioMeetingReceiver receiver;
	
	KickSelfDialogListener(AudioMeetingReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.finish();
	}
}
