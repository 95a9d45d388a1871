/*
 * Click handler for the bind button; it checks the typed text before anything is sent.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;

/**
 * Binds the typed "+code number" to the account as a mobile (type 2); the reply is shown by
 * BindAccountReceiver.
 */
class BindAccountBindListener implements View.OnClickListener
{
	final BindAccountActivity activity;
	
	BindAccountBindListener(BindAccountActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		String[] info = AccountCrypto.splitAccount(activity.numberEdit.getText().toString());
		// Text that does not split into exactly two parts, or whose parts fail isValidAccount,
		// shows the error dialog and sends nothing.
		if ((info == null) || (info.length != 2) || !AccountCrypto.isValidAccount(info[0], info[1]))
		{
			new AlertDialog.Builder(activity)
					.setTitle(R.string.DialogTitleError)
					.setMessage(R.string.DialogMessageNumEmpty)
					.setNeutralButton(R.string.DialogButtonClose, null)
					.show();
			return;
		}
		Intent bindIntent = new Intent("com.dorrorel.android.multicast.msg.bind.account");
		// setPackage limits delivery to receivers in this app; the account is rebuilt from its two
		// parts with joinAccount before it is sent.
		bindIntent.setPackage(activity.getPackageName());
		bindIntent.putExtra("Account", AccountCrypto.joinAccount(info[0], info[1]));
		bindIntent.putExtra("Type", 2);
		activity.sendBroadcast(bindIntent);
	}
}
