/*
 * Removes the head of mapQueue, the entry MapNumberThread chose to skip, then posts
 * mapRetryRunnable at once to handle the next entry.
 */
package com.dorrorel.android;

class PopQueueThread extends Thread
{
	final PopQueueRunnable parent;
	
	PopQueueThread(PopQueueRunnable runnable)
	{
		super();
		this.parent = runnable;
	}
	
	@Override
	public void run()
	{
		this.parent.service.state.mapQueue.removeFirst();
		this.parent.service.handler.postDelayed(this.parent.service.mapRetryRunnable, 0);
	}
	
}
