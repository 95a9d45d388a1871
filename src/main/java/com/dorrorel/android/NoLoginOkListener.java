package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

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
		// The notice is sticky; once read it must not replay into the next conference screen.
		receiver.activity.removeStickyBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.chairman.nologin"));
		receiver.activity.finish();
	}
}
