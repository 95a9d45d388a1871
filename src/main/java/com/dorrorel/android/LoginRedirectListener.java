/*
 * Close-button handler for the registration failure dialog. It rebuilds the account from the
 * trimmed country code and user id fields, opens SimpleRegisterLoginActivity with that account as
 * the Number extra, and finishes the registration screen.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.AccountCrypto;

class LoginRedirectListener implements DialogInterface.OnClickListener {
	final RegisterStatusReceiver receiver;
	
	LoginRedirectListener(RegisterStatusReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		String number = AccountCrypto.joinAccount(receiver.activity.countryCodeEdit.getText().toString().trim(),
				receiver.activity.userIdEdit.getText().toString().trim());
    	receiver.activity.startActivity(new Intent(receiver.activity, SimpleRegisterLoginActivity.class)
    	    .putExtra("Number", number));
    	receiver.activity.finish();
	}
}
