package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the failed-setband dialog: hangup was already clicked, the screen closes.
 */
class BandFailedOkListener implements DialogInterface.OnClickListener
{
	final ConferenceMessageReceiver receiver;
	
	BandFailedOkListener(ConferenceMessageReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.finish();
	}
}
