/*
 * Validates the register form and hands registration to the service by broadcast. The first
 * failing check shows an error dialog and stops. On success the joined mobile is kept on the
 * activity, a progress dialog that cannot be cancelled is shown, and the broadcast carries the
 * password and the device serial.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;

/**
 * Registers with the typed password. The button is enabled only while the licence is accepted.
 * The passwords must be given and match; a mobile to bind must be valid.
 */
class RegisterClickListener implements View.OnClickListener {
	final SimpleRegisterActivity activity;
	
	RegisterClickListener(SimpleRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The licence rule is checked here too, so a click that reaches onClick while the button
		// is disabled does nothing.
		if (!activity.registerButton.isEnabled())
			return;
		String code = activity.countryCodeEdit.getText().toString().trim();
		String mobile = activity.userIdEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString();
		String confirm = activity.confirmEdit.getText().toString();
		int messageResId = 0;
		if (password.length() == 0)
			messageResId = R.string.DialogMessagePasswordEmpty;
		else if (!password.equals(confirm))
			messageResId = R.string.DialogMessagePasswordMismatch;
		else if (activity.bindChecked && !AccountCrypto.isValidAccount(code, mobile))
			messageResId = R.string.DialogMessageUserIdEmpty;
		if (messageResId != 0) {
			new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleError)
				.setMessage(messageResId)
				.setPositiveButton(R.string.DialogButtonClose, activity.dialogClickListener)
				.show();
			return;
		}
		// Set to null when not binding, so a mobile from an earlier attempt is not kept.
		activity.pendingMobile = activity.bindChecked ? AccountCrypto.joinAccount(code, mobile) : null;
		
		// An existing dialog is reused, so repeated taps do not stack dialogs.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setTitle(activity.getString(R.string.DialogTitleRegistering));
			activity.progressDialog.setMessage(activity.getString(R.string.DialogMessageRegistering));
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
		}
		
		String sn = AccountCrypto.encodeSerial(AccountCrypto.getDeviceId(activity));
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.register")
			.setPackage(activity.getPackageName())
			.putExtra("Password", password)
			.putExtra("SN", sn));
	}
}
