/*
 * Closes the conference screen when OK is pressed on the no-login dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * OK on the chairman-not-logged-in dialog: the conference was already left, the screen closes.
 */
class NoLoginOkListener implements DialogInterface.OnClickListener
{
	final ConferenceMessageReceiver receiver;
	
	NoLoginOkListener(ConferenceMessageReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Unlike NumberFullOkListener, it does not call leaveConference before finishing.
		receiver.activity.finish();
	}
}
