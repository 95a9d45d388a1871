/*
 * Only dismisses the dialog and changes no state. FastConferSettingsListener inherits exactly this
 * behaviour.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * Cancel on the quick-conference picker.
 */
class FastConferCancelListener implements DialogInterface.OnClickListener
{
	final FastConferDialogClickListener owner;
	
	FastConferCancelListener(FastConferDialogClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
