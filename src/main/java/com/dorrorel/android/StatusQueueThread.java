package com.dorrorel.android;

/**
 * Moves the head of statusQueue to pendingStatusQueue. It schedules requeueRunnable 120000 ms
 * later to return a pending number, and triggers queryStatusRunnable at once.
 */
class StatusQueueThread extends Thread
{
	final StatusQueueRunnable parent;
	
	StatusQueueThread(StatusQueueRunnable runnable)
	{
		super();
		this.parent = runnable;
	}
	
	@Override
	public void run()
	{
		String number = this.parent.service.state.statusQueue.removeFirst();
		this.parent.service.state.pendingStatusQueue.addLast(number);
		this.parent.service.handler.postDelayed(this.parent.service.requeueRunnable, 120000);
		this.parent.service.handler.postDelayed(this.parent.service.queryStatusRunnable, 0);
	}
	
}
