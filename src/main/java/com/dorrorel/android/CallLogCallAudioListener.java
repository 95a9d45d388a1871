/*
 * Dialog button handler that broadcasts calllog.call for the activity's selectedNumber with Audio
 * set to true, then dismisses callDialog. CallLogReceiver passes the flag on as the dial intent's
 * audio extra.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class CallLogCallAudioListener implements View.OnClickListener
{
	final CallLogActivity activity;
	
	CallLogCallAudioListener(CallLogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.calllog.call")
				.putExtra("Number", activity.selectedNumber)
				.putExtra("Audio", true));
		activity.callDialog.dismiss();
	}
}
