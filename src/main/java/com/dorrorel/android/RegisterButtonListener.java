/*
 * Click handler for the register button that turns the entered number into either a login request
 * or a registration request. Input that already is an account id goes straight to login (state 3).
 * Other input must split into two valid parts; it is rejoined and then logs in if the
 * existing-account box is checked, or registers (state 0). A progress dialog is shown once, then
 * the matching broadcast is sent, and RegisterLoginReceiver handles the reply.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;

class RegisterButtonListener implements View.OnClickListener {
	final SimpleRegisterLoginActivity activity;
	
	RegisterButtonListener(SimpleRegisterLoginActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
    	activity.pendingNumber = activity.numberEdit.getText().toString();
		if (AccountCrypto.isAccountId(activity.pendingNumber)) {
	    	activity.resultState = 3;
		}
		else {
            String[] info = AccountCrypto.splitAccount(activity.pendingNumber);
            // A number that does not split into exactly two valid parts stops here with an error
            // dialog: no progress dialog, no broadcast, and resultState keeps its old value.
            if ((info == null) || (info.length != 2) || !AccountCrypto.isValidAccount(info[0], info[1])) {
                new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.DialogTitleError))
                    .setMessage(activity.getString(R.string.DialogMessageUserIdEmpty))
                    .setNeutralButton(activity.getString(R.string.DialogButtonClose), activity.dialogClickListener)
                    .show();
                return;
            }
            // pendingNumber is replaced by the rejoined form, so the login and the later save use
            // it instead of the raw text.
            activity.pendingNumber = AccountCrypto.joinAccount(info[0], info[1]);
        	activity.resultState = (activity.existedCheck.isChecked() ? 3 : 0);
		}
		
        if (activity.progressDialog == null) {
        	activity.progressDialog = new ProgressDialog(activity);
        	activity.progressDialog.setTitle(activity.getString(R.string.DialogTitleRegistering));
        	activity.progressDialog.setMessage(activity.getString(R.string.DialogMessageRegistering));
        	activity.progressDialog.setCancelable(false);
        	activity.progressDialog.show();
        }
        
        if (activity.resultState == 3) {
        	activity.pendingPassword = "<default-password>";
        	activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.login")
    	        .setPackage(activity.getPackageName())
    	        .putExtra("userId", activity.pendingNumber)
    	        .putExtra("userPwd", activity.pendingPassword)
    	        .putExtra("network", activity.globalData.network));
        }
		else if (activity.resultState == 0) {
			// Registration sends the encoded device id as SN, and its reply comes back as
			// register.reply while the flow is in state 0.
			String sn = AccountCrypto.encodeSerial(AccountCrypto.getDeviceId(activity));
	        activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.register")
	            .setPackage(activity.getPackageName())
	            .putExtra("Password", "<default-password>")
	            .putExtra("SN", sn));
		}
    }
}
