/*
 * Close button of the register error dialog: it only dismisses the dialog and leaves the form and
 * its typed values as they were.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

class RegisterDialogClickListener implements DialogInterface.OnClickListener {
	final SimpleRegisterActivity activity;
	
	RegisterDialogClickListener(SimpleRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
