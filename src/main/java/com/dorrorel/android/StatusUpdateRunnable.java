package com.dorrorel.android;

import android.content.Intent;

/**
 * Broadcasts the general status update; clearing its own queued callbacks first means several
 * posted requests produce one broadcast.
 */
class StatusUpdateRunnable implements Runnable
{
	final InteractionService service;
	
	StatusUpdateRunnable(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		service.handler.removeCallbacks(this);
		service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.status.update"));
	}
	
}
