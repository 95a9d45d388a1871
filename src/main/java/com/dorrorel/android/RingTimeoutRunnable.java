/*
 * When run, broadcasts a hang-up marked TimeoutWait, so receivers can tell an unanswered ring from
 * a hang-up by the user.
 */
package com.dorrorel.android;

import android.content.Intent;

class RingTimeoutRunnable implements Runnable
{
	final InteractionService service;
	
	RingTimeoutRunnable(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.talk.hangup").putExtra("TimeoutWait", true));
	}
	
}
