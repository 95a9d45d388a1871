package com.dorrorel.android;

/**
 * Moves the oldest number from pendingStatusQueue to the end of statusQueue; a null entry is
 * dropped instead of being requeued.
 */
class RequeueThread extends Thread
{
	final RequeueRunnable parent;
	
	RequeueThread(RequeueRunnable runnable)
	{
		super();
		this.parent = runnable;
	}
	
	@Override
	public void run()
	{
	    String number = this.parent.service.state.pendingStatusQueue.removeFirst();
	    if (number != null)
	    	this.parent.service.state.statusQueue.addLast(number);
	}
	
}
