package com.dorrorel.android;

import android.content.DialogInterface;

class PromptNoListener implements DialogInterface.OnClickListener
{
	final SimpleMainActivity activity;
	
	PromptNoListener(SimpleMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
