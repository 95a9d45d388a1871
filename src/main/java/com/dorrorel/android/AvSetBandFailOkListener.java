/*
 * Handles OK on the dialog shown when an av.setband broadcast reports failure: it triggers the
 * hang-up button, then finishes the incoming-call activity.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class AvSetBandFailOkListener implements android.content.DialogInterface.OnClickListener
{
	final CallStatusReceiver receiver;
	
	AvSetBandFailOkListener(CallStatusReceiver receiver)
	{
		super();
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.hangupButton.performClick();
		receiver.activity.finish();
	}

}
