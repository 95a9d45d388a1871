/*
 * Menu action that confirms deletion of one call-log row before DeleteLogConfirmListener removes
 * it by logId.
 */
package com.dorrorel.android;

import android.app.AlertDialog;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ActionMenuItemListener;

class CallLogDeleteAction implements ActionMenuItemListener
{
	final CallLogItemLongClickListener owner;
	
	CallLogDeleteAction(CallLogItemLongClickListener owner, long logId){
		this.owner = owner;
		this.logId = logId;
	}
	
	/**
	 * The id is captured when the menu is built, so the row deleted is the one long-pressed, not
	 * whatever later sits at that list position.
	 */
	private final long logId;
	
	@Override
	public void performAction()
	{
		new AlertDialog.Builder(owner.activity).setTitle(R.string.DialogTitleInfo)
				.setMessage(owner.activity.getString(R.string.DialogMessageDeleteLog))
				.setPositiveButton(owner.activity.getString(R.string.DialogButtonOK), new DeleteLogConfirmListener(this, logId))
				.setNegativeButton(owner.activity.getString(R.string.DialogButtonCancel), null).show();
	}
}
