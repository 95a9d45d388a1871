/*
 * Asks for confirmation before unbinding the account's mobile number, with the decrypted number
 * shown in the message.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;

class UnbindClickListener implements View.OnClickListener
{
	final BindAccountActivity activity;
	
	UnbindClickListener(BindAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// With no mobile number bound, no dialog is shown.
		if (activity.session.account.mobile == null)
			return;

		// The cancel button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(
						activity.getString(
								R.string.DialogMessageUnbindTag, 
								AccountCrypto
									.decrypt(activity.session.account.mobile)))
				.setPositiveButton(R.string.DialogButtonOK, new UnbindConfirmListener(this)) 
				.setNegativeButton(R.string.DialogButtonCancel, null)
				.show();
	}
}
