/*
 * OK-button handler for the password prompt that RegisterLoginReceiver shows after a
 * default-password login fails. It retries the login with the typed password: it enters
 * resultState 4, shows a non-cancelable progress dialog if none is up, stores the text in
 * pendingPassword and broadcasts a login for pendingNumber to this app's package.
 */
package com.dorrorel.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;

class PasswordInputListener implements DialogInterface.OnClickListener {
	final RegisterLoginReceiver receiver;
	private final EditText passwordField;
	
	PasswordInputListener(RegisterLoginReceiver receiver, EditText passwordField) {
		this.receiver = receiver;
		this.passwordField = passwordField;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// State 4 tells RegisterLoginReceiver that the reply belongs to a typed-password attempt,
		// so a failure ends in an error dialog instead of another prompt.
		receiver.activity.resultState = 4;
		if (receiver.activity.progressDialog == null) {
			receiver.activity.progressDialog = new ProgressDialog(receiver.activity);
			receiver.activity.progressDialog.setTitle(receiver.activity.getString(R.string.DialogTitleRegistering));
			receiver.activity.progressDialog.setMessage(receiver.activity.getString(R.string.DialogMessageRegistering));
			receiver.activity.progressDialog.setCancelable(false);
			receiver.activity.progressDialog.show();
		}
		// The password is stored before the broadcast because a successful reply saves
		// pendingPassword as the user's password.
		receiver.activity.pendingPassword = passwordField.getText().toString();
		receiver.activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.login")
	        .setPackage(receiver.activity.getPackageName())
	        .putExtra("userId", receiver.activity.pendingNumber)
	        .putExtra("userPwd", receiver.activity.pendingPassword)
	        .putExtra("network", receiver.activity.globalData.network));
	}
}
