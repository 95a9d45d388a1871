/*
 * Leaves the conference and then closes its screen when OK is pressed on the conference-full
 * dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the conference-full dialog: nothing left the conference yet, so it is left here, then the screen closes.
 */
class NumberFullOkListener implements DialogInterface.OnClickListener
{
	final ConferenceMessageReceiver receiver;
	
	NumberFullOkListener(ConferenceMessageReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Leaving comes first, while the activity is still alive; finish only closes the screen.
		receiver.activity.leaveConference();
		receiver.activity.finish();
	}
}
