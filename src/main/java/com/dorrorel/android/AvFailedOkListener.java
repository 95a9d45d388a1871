/*
 * Closes the activity of the given ConferenceMessageReceiver; it sends nothing, so the call must
 * already be ended when the dialog shows.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the failed-connect dialog: hangup was already clicked, the screen closes.
 */
class AvFailedOkListener implements DialogInterface.OnClickListener
{
	final ConferenceMessageReceiver receiver;
	
	AvFailedOkListener(ConferenceMessageReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.finish();
	}
}
