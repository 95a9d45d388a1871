package com.dorrorel.android;

import com.dorrorel.android.util.LocalContact;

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
		LocalContact item = (LocalContact) this.parent.service.state.mapQueue.removeFirst();
		String s = item.getNumber();
		this.parent.service.handler.postDelayed(this.parent.service.mapRetryRunnable, 0);
	}
	
}
