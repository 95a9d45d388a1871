package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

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
		// The notice is sticky; once read it must not replay into the next conference screen.
		receiver.activity.removeStickyBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.number.full"));
		receiver.activity.leaveConference();
		receiver.activity.finish();
	}
}
