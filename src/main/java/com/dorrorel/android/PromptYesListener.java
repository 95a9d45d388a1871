package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Yes on the "not bound" question: opens the bind screen.
 */
class PromptYesListener implements DialogInterface.OnClickListener
{
	final SimpleMainActivity activity;
	
	PromptYesListener(SimpleMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.startActivity(new Intent(activity, BindAccountActivity.class));
	}
}
