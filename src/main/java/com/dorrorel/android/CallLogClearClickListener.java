/*
 * Asks for confirmation before clearing the call log. OK hands off to ClearLogConfirmListener,
 * which does the deletion, while Cancel only closes the dialog.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.multicast.R;

class CallLogClearClickListener implements View.OnClickListener
{
	final CallLogActivity activity;
	
	CallLogClearClickListener(CallLogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// With no account or account number there is no log owner to clear, so no dialog appears.
		if(activity.appState.account == null || activity.appState.account.number == null)
			return;
		
		new AlertDialog.Builder(activity).setTitle(R.string.DialogTitleInfo)
		.setMessage(R.string.DialogMessageClearLog)
		.setPositiveButton(activity.getString(R.string.DialogButtonOK), new ClearLogConfirmListener(this))
		.setNegativeButton(activity.getString(R.string.DialogButtonCancel), null).show();
	}
}
