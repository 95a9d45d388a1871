/*
 * Applies the chosen country code to both fields by list position. The position matches
 * countryCodes because the list was built in the same order.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * The edit field keeps the bare code, the button shows it with a "+" prefix.
 */
class MobileCodeSelectListener implements DialogInterface.OnClickListener {
	final SimpleRegisterActivity activity;
	private final String[] countryCodes;
	
	MobileCodeSelectListener(SimpleRegisterActivity activity, String[] countryCodes) {
		this.activity = activity;
		this.countryCodes = countryCodes;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.countryCodeEdit.setText(countryCodes[which]);
		activity.mobileButton.setText("+" + countryCodes[which]);
		dialog.dismiss();
	}
}
