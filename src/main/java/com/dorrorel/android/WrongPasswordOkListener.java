/*
 * Unlike the audio meeting's listener, it only finishes the activity and performs no exit step of
 * its own.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the wrong-password dialog: the conference was already left, the screen closes.
 */
class WrongPasswordOkListener implements DialogInterface.OnClickListener
{
	final ConferenceMessageReceiver receiver;
	
	WrongPasswordOkListener(ConferenceMessageReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.finish();
	}
}
