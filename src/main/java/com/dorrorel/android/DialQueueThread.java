package com.dorrorel.android;

import com.dorrorel.android.util.CallQueue;
import com.dorrorel.android.util.CallRecord2;
import com.dorrorel.android.util.ContactItem2;

class DialQueueThread extends Thread
{
	final DialQueueRunnable parent;
	
	DialQueueThread(DialQueueRunnable runnable)
	{
		super();
		this.parent = runnable;
	}
	
	@Override
	public void run()
	{
		ContactItem2 item = (ContactItem2) this.parent.service.state.mapQueue.removeFirst();
		String s = item.getNumber();
		this.parent.service.handler.removeCallbacks(this.parent.service.refreshContactsRunnable);
		this.parent.service.handler.postDelayed(this.parent.service.refreshContactsRunnable, 0);
		if (CallQueue.add(this.parent.service.state, new CallRecord2("0", item.getNumber(), item.getName(),
				null)) > 0L)
		{
			this.parent.service.handler.removeCallbacks(this.parent.service.callLogChangedRunnable);
			this.parent.service.handler.postDelayed(this.parent.service.callLogChangedRunnable, 0);
		}
		this.parent.service.handler.postDelayed(this.parent.service.mapRunnable, 0);
	}
	
}
