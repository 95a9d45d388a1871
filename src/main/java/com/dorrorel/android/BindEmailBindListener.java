/*
 * Sends the trimmed text with no format check; setPackage keeps the broadcast inside this app, and
 * the answer comes back as bind.account.reply.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Binds the typed e-mail address to the account as an account binding (type 1).
 */
class BindEmailBindListener implements View.OnClickListener
{
	final BindEmailActivity activity;
	
	BindEmailBindListener(BindEmailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent bindIntent = new Intent("com.dorrorel.android.multicast.msg.bind.account");
		bindIntent.setPackage(activity.getPackageName());
		bindIntent.putExtra("Account", activity.emailEdit.getText().toString().trim());
		bindIntent.putExtra("Type", 1);
		activity.sendBroadcast(bindIntent);
	}
}
