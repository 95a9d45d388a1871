package com.dorrorel.android;

/**
 * Starts a StatusQueueThread only when statusQueue exists and is non-empty, so the thread has an
 * entry to take.
 */
class StatusQueueRunnable implements Runnable
{
	final InteractionService service;
	
	StatusQueueRunnable(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		if (service.state.statusQueue != null && !service.state.statusQueue.isEmpty())
		{
			new StatusQueueThread(this).start();
		}
	}
	
}
