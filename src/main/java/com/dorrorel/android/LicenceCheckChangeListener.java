/*
 * Ties the register button's enabled state to the licence checkbox, so each check or uncheck
 * immediately enables or disables registering.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

/**
 * Registering is possible only while the licence is accepted.
 */
class LicenceCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SimpleRegisterActivity activity;
	
	LicenceCheckChangeListener(SimpleRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.registerButton.setEnabled(isChecked);
	}
}
