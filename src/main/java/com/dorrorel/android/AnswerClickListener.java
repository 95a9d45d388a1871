/*
 * One click handler serves both answer buttons of the incoming-call screen, told apart only by the
 * audio flag given at construction.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Answers the incoming call: broadcasts call.accept with audio (true for audio only), then
 * disables both answer buttons.
 */
class AnswerClickListener implements View.OnClickListener
{
	final IncomingCallActivity activity;
	private final boolean audio;
	
	AnswerClickListener(IncomingCallActivity activity, boolean audio)
	{
		this.activity = activity;
		this.audio = audio;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.call.accept")
				.putExtra("audio", audio));
		// Both buttons are disabled, not only the one tapped, so a second tap cannot send another
		// call.accept.
		activity.videoAnswerButton.setEnabled(false);
		activity.audioAnswerButton.setEnabled(false);
	}
}
