/*
 * Handles the head of mapQueue without removing it. A number already in the call queue under "0",
 * or one failing AccountCrypto.isValidNumber, is dropped via popQueueRunnable and the mapping flag
 * is cleared. A valid new number goes to StMapNum, and mapping stays set here.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.CallQueue;
import com.dorrorel.android.util.LocalContact;
import com.dorrorel.android.util.DebugLog;

class MapNumberThread extends Thread
{
	final MapRetryRunnable parent;
	
	MapNumberThread(MapRetryRunnable runnable)
	{
		super();
		this.parent = runnable;
	}

	@Override
	public void run()
	{
		String number = ((LocalContact) this.parent.service.state.mapQueue.getFirst()).getNumber();
		DebugLog.debug("INTERACTION", "mapRunnable number=" + number);
		if (CallQueue.contains(this.parent.service.state, "0", number))
		{
			this.parent.service.handler.post(this.parent.service.popQueueRunnable);
			this.parent.service.state.mapping = false;
		} 
		else if (AccountCrypto.isValidNumber(number))
		{
			this.parent.service.StMapNum(number);
		} 
		else
		{
			this.parent.service.handler.post(this.parent.service.popQueueRunnable);
			this.parent.service.state.mapping = false;
		}
	}
	
}
