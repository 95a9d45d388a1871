package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the chairman-left dialog: the conference was already left, the screen closes.
 */
class ChairmanLeftOkListener implements DialogInterface.OnClickListener
{
	final ConferenceMessageReceiver receiver;
	
	ChairmanLeftOkListener(ConferenceMessageReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.finish();
	}
}
