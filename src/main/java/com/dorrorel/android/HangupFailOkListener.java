package com.dorrorel.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * OK of the "audio/video connection failed" dialog: hangs up with the screen's hang-up button and
 * closes the screen.
 */
class HangupFailOkListener implements DialogInterface.OnClickListener
{
	final Activity activity;
	private final Button hangupButton;
	
	HangupFailOkListener(Activity activity, Button hangupButton)
	{
		this.activity = activity;
		this.hangupButton = hangupButton;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		hangupButton.performClick();
		activity.finish();
	}
}
