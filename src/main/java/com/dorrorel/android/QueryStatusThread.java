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
		String s = (String) this.parent.service.state.statusQueue.getFirst();
		this.parent.service.DecStatus(s);
	}
	
}
