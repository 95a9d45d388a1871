/*
 * Answer to the bind question that only dismisses the dialog, leaving the user on the current
 * screen.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class BindDialogNoListener implements DialogInterface.OnClickListener
{
	final SimpleMainActivity activity;
	
	BindDialogNoListener(SimpleMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
