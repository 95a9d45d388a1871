/*
 * An empty onClick that SimpleRegisterActivity attaches to its hidden buttons, so a click on any
 * of them does nothing.
 */
package com.dorrorel.android;

import android.view.View;

/**
 * Shared by the three buttons that initData hides; they take no clicks.
 */
class HiddenButtonClickListener implements View.OnClickListener {
	final SimpleRegisterActivity activity;
	
	HiddenButtonClickListener(SimpleRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}
}
