/*
 * Stores the new state in bindChecked, so other code on the activity can read it without asking
 * the check box.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

/**
 * The mobile button and the user id field are enabled only while binding is checked.
 */
class BindCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SimpleRegisterActivity activity;
	
	BindCheckChangeListener(SimpleRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.bindChecked = isChecked;
		activity.mobileButton.setEnabled(isChecked);
		activity.userIdEdit.setEnabled(isChecked);
	}
}
