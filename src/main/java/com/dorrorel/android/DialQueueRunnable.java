package com.dorrorel.android;

/**
 * Starts a DialQueueThread on a new thread only when the service's mapQueue exists and holds at
 * least one entry.
 */
class DialQueueRunnable implements Runnable
{
	final InteractionService service;
	
	DialQueueRunnable(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		if (service.state.mapQueue != null && !service.state.mapQueue.isEmpty())
		{
			new DialQueueThread(this).start();
		}
	}
}
