package com.dorrorel.android;

/**
 * Starts a RequeueThread when pendingStatusQueue has entries, moving one parked number back for
 * another status query.
 */
class RequeueRunnable implements Runnable
{
	final InteractionService service;
	
	RequeueRunnable(InteractionService s)
	{
		super();
		service = s;
	}

	@Override
	public void run()
	{
		if (this.service.state.statusQueue != null && !this.service.state.pendingStatusQueue.isEmpty())
		{
			new RequeueThread(this).start();
		}
	}
}
