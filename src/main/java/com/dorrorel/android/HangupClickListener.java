/*
 * Hang-up button handler. It broadcasts the talk.hangup action, which CallStatusReceiver handles
 * by finishing the activity, and disables both answer buttons so no answer can follow.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class HangupClickListener implements android.view.View.OnClickListener
{
	final IncomingCallActivity activity;

	HangupClickListener(IncomingCallActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.talk.hangup"));
		activity.videoAnswerButton.setEnabled(false);
		activity.audioAnswerButton.setEnabled(false);
	}

}
