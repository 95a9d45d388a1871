/*
 * Self-rescheduling poll over statusQueue. When the network is up, no query is running and no call
 * is in progress, it sets queryingStatus and starts a QueryStatusThread without reposting itself.
 * In every other case, including an empty queue, it reposts with a delay that doubles from 1000 ms
 * up to 20000.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.DebugLog;

class QueryStatusRunnable implements Runnable
{
	final InteractionService service;
	
	private long delay;

	QueryStatusRunnable(InteractionService s)
	{
		super();
		this.service = s;
		delay = 1000;
	}

	@Override
	public void run()
	{
		DebugLog.debug("INTERACTION", "queryStatusRunnable");
		if (this.service.state.statusQueue != null && !this.service.state.statusQueue.isEmpty())
		{
			if (service.state.getNetworkType() == -1)
			{
				this.service.handler.postDelayed(this, delay);
				delay <<= 1;
				if (delay >= 20000)
					delay = 20000;
			} 
			else if (!this.service.state.queryingStatus && this.service.state.connectionState != ConnectionState.DIALING && this.service.state.connectionState != ConnectionState.DIALWAITING 
					&& this.service.state.connectionState != ConnectionState.CALLING && this.service.state.connectionState != ConnectionState.MONITORED 
					&& this.service.state.connectionState != ConnectionState.MONITORING)
			{
				delay = 1000;
				// Set before the thread starts, so a following run skips launching another query
				// while the flag holds.
				this.service.state.queryingStatus = true;
				new QueryStatusThread(this).start();
			} 
			else
			{
				this.service.handler.postDelayed(this, delay);
				delay <<= 1;
				if (delay >= 20000)
					delay = 20000;
			}
		} 
		else
		{
			this.service.handler.postDelayed(this, delay);
			delay <<= 1;
			if (delay >= 20000)
				delay = 20000;
		}
	}
	
}
