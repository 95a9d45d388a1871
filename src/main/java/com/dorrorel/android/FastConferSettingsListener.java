package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * Settings on the quick-conference picker: there is no settings page, the picker closes.
 */
class FastConferSettingsListener implements DialogInterface.OnClickListener
{
	final FastConferDialogClickListener owner;
	
	FastConferSettingsListener(FastConferDialogClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
