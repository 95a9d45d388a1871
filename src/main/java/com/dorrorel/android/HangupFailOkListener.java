/*
 * show builds the failure dialog with a listener that holds the screen and its hang-up button.
 * Pressing OK replays that button's click, so the screen's own hang-up logic runs, and then closes
 * the screen.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.dorrorel.android.multicast.R;

/**
 * OK of the "audio/video connection failed" dialog (and of a refused or ended multicast's notice):
 * hangs up with the screen's hang-up button and closes the screen.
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
	
	/** Shows the dialog, unless the screen is already closing. */
	static void show(Activity activity, Button hangupButton)
	{
		// Showing a dialog on a screen that is going away can fail with a window token error, so
		// that case is skipped.
		if(!activity.isFinishing())
		{
			new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(R.string.DialogMessageAvConnectFailed)
				.setPositiveButton(R.string.DialogButtonOK, new HangupFailOkListener(activity, hangupButton))
				.show();
		}
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		hangupButton.performClick();
		activity.finish();
	}
}
