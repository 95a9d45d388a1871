/*
 * Makes part of the licence sentence clickable. Each click builds a new dialog with the licence
 * text, which closes through the activity's shared dialogClickListener.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorrorel.android.multicast.R;

/**
 * A click on the licence sentence shows the licence text.
 */
class LicenceClickableSpan extends ClickableSpan {
	final SimpleRegisterActivity activity;
	
	LicenceClickableSpan(SimpleRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View widget) {
		new AlertDialog.Builder(activity)
			.setTitle(R.string.LicenceTitle)
			.setMessage(R.string.LicenceText)
			.setPositiveButton(R.string.DialogButtonClose, activity.dialogClickListener)
			.show();
	}
}
