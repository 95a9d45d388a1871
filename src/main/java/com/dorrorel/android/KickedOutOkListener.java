package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the kicked-out dialog: the conference was already left, the screen closes.
 */
class KickedOutOkListener implements DialogInterface.OnClickListener
{
	final ConferenceMessageReceiver receiver;
	
	KickedOutOkListener(ConferenceMessageReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.finish();
	}
}
