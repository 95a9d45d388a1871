/*
 * Dialog button handler that abandons the register/login flow: it sets resultState to -1, so
 * RegisterLoginReceiver ignores later register replies, and dismisses the dialog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class CancelRegisterListener implements DialogInterface.OnClickListener {
	final SimpleRegisterLoginActivity activity;
	
	CancelRegisterListener(SimpleRegisterLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.resultState = -1;
		dialog.dismiss();
	}	
}
