package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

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
		// The notice is sticky; once read it must not replay into the next conference screen.
		receiver.activity.removeStickyBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.password.wrong"));
		receiver.activity.finish();
	}
}
