/*
 * Runs after the user confirms clearing. It deletes the logs for the account number, limited to
 * one contact when the activity was started with a "Contact" extra, then broadcasts
 * update.calllog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.CallLogDao;

class ClearLogConfirmListener implements DialogInterface.OnClickListener
{
	final CallLogClearClickListener owner;
	
	ClearLogConfirmListener(CallLogClearClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Checked again here because time passes between the first check and this click, and both
		// clear calls need the account number.
		if(owner.activity.appState.account == null || owner.activity.appState.account.number == null)
			return;
		
		String contact = owner.activity.getIntent().getStringExtra("Contact");
		
		if(contact == null)
			CallLogDao.clearLogs(owner.activity, owner.activity.appState.account.number);
		else
			CallLogDao.clearContactLogs(owner.activity, owner.activity.appState.account.number, contact);
		
		owner.activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.update.calllog"));
	}
}
