/*
 * When mapQueue is non-empty, starts a PopQueueThread to drop its head and continue mapping;
 * otherwise it does nothing.
 */
package com.dorrorel.android;

class PopQueueRunnable implements Runnable
{
	final InteractionService service;
	
	PopQueueRunnable(InteractionService s)
	{
		super();
		service = s;
	}

	@Override
	public void run()
	{
		if (this.service.state.mapQueue != null && !this.service.state.mapQueue.isEmpty())
		{
			new PopQueueThread(this).start();
		}
	}
}
