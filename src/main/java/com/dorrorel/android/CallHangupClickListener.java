/*
 * Typed to plain Activity so any screen can use it; it only broadcasts talk.hangup and leaves
 * closing to that screen's receiver.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Hangs up the call shown by the dialing or talking screen; the screen closes on talk.hangup.
 */
class CallHangupClickListener implements View.OnClickListener
{
	final Activity activity;
	
	CallHangupClickListener(Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.talk.hangup"));
	}
}
