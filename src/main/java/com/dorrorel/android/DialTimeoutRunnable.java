/*
 * Ends a dial that ran too long by broadcasting the hang-up action with the boolean extra Timeout
 * set to true.
 */
package com.dorrorel.android;

import android.content.Intent;

class DialTimeoutRunnable implements Runnable
{
	final InteractionService service;
	
	DialTimeoutRunnable(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.talk.hangup").putExtra("Timeout", true));
	}
}
