/*
 * Switches both password fields at once by setting their transformation method:
 * PasswordTransformationMethod masks the characters and HideReturnsTransformationMethod shows them
 * plainly.
 */
package com.dorrorel.android;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.dorrorel.android.util.ToggleCheckedListener;

/**
 * Checked hides the two password fields, unchecked shows them in plain text.
 */
class HideToggleCheckListener implements ToggleCheckedListener {
	final SimpleRegisterActivity activity;
	
	HideToggleCheckListener(SimpleRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both fields always receive the same method, so the password and its confirmation are
		// never shown in different ways.
		if (isChecked) {
			activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.confirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		else {
			activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.confirmEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}
}
