/*
 * Only dismisses the dialog and changes no state, so the country code chosen before stays in
 * effect.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * Cancel on the hand-typed country code dialog: the selection stays as it was.
 */
class CountryCodeInputCancelListener implements DialogInterface.OnClickListener
{
	final CustomCountryCodeCallback callback;
	
	CountryCodeInputCancelListener(CustomCountryCodeCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
