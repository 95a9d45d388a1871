/*
 * Hang-up does no teardown itself. It queues userActionRunnable on the screen's handler to record
 * the tap and broadcasts talk.hangup for the registered receiver to act on.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Hangs the conference up: talk.hangup, which ConferenceMessageReceiver answers by leaving and,
 * unless the connection failed, finishing the screen.
 */
class ConferenceHangupListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceHangupListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.handler.post(activity.userActionRunnable);
		// post only queues the runnable, so the broadcast is sent before the runnable runs on the
		// main thread.
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.talk.hangup"));
	}
}
