/*
 * On confirmation, deletes the call-log row with the captured logId, reaching the activity through
 * CallLogDeleteAction's owner chain, then broadcasts update.calllog.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.util.CallLogDao;

class DeleteLogConfirmListener implements DialogInterface.OnClickListener
{
	
	final CallLogDeleteAction owner;
	
	DeleteLogConfirmListener(CallLogDeleteAction owner, long logId){
		this.owner = owner;
		this.logId = logId;
	}
	
	private final long logId;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		CallLogDao.deleteLog(owner.owner.activity, logId);
		owner.owner.activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.update.calllog"));
	}
}
