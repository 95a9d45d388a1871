package com.dorrorel.android;

import com.dorrorel.android.util.ContactItem2;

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
		ContactItem2 item = (ContactItem2) this.parent.service.state.mapQueue.removeFirst();
		String s = item.getNumber();
		this.parent.service.handler.postDelayed(this.parent.service.mapRunnable, 0);
	}
	
}
