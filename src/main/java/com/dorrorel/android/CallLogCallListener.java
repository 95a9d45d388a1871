/*
 * Dialog button handler that broadcasts calllog.call for selectedNumber without an Audio extra, so
 * the receiver treats it as false, then dismisses callDialog.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class CallLogCallListener implements View.OnClickListener
{
	
	final CallLogActivity activity;
	
	CallLogCallListener(CallLogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.calllog.call")
		.putExtra("Number", activity.selectedNumber));
		activity.callDialog.dismiss();									
	}
}
