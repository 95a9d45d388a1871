package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the mobile-not-found dialog: the conference was already left, the screen closes.
 */
class MobileNotFoundOkListener implements DialogInterface.OnClickListener
{
	final ConferenceMessageReceiver receiver;
	
	MobileNotFoundOkListener(ConferenceMessageReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.finish();
	}
}
