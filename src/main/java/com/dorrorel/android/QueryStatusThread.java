/*
 * Passes the head of statusQueue to DecStatus on a worker thread, leaving that entry in the queue.
 */
package com.dorrorel.android;

class QueryStatusThread extends Thread
{
	final QueryStatusRunnable parent;

	QueryStatusThread(QueryStatusRunnable runnable)
	{
		super();
		this.parent = runnable;
	}

	@Override
	public void run()
	{
		this.parent.service.DecStatus(this.parent.service.state.statusQueue.getFirst());
	}
	
}
