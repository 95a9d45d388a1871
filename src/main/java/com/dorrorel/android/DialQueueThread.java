/*
 * Takes the first LocalContact off mapQueue and schedules the contact-load restarter. It adds the
 * contact to the call queue and, on a positive result, also schedules contactTaskRestarter. It
 * then reposts mapRetryRunnable to continue with the next entry.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.CallQueue;
import com.dorrorel.android.util.ContactRecord;
import com.dorrorel.android.util.LocalContact;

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
		LocalContact item = (LocalContact) this.parent.service.state.mapQueue.removeFirst();
		// Removing before posting leaves a single pending copy of the restarter from this path.
		this.parent.service.handler.removeCallbacks(this.parent.service.contactLoadTaskRestarter);
		this.parent.service.handler.postDelayed(this.parent.service.contactLoadTaskRestarter, 0);
		if (CallQueue.add(this.parent.service.state, new ContactRecord("0", item.getNumber(), item.getName(),
				null)) > 0L)
		{
			this.parent.service.handler.removeCallbacks(this.parent.service.contactTaskRestarter);
			this.parent.service.handler.postDelayed(this.parent.service.contactTaskRestarter, 0);
		}
		this.parent.service.handler.postDelayed(this.parent.service.mapRetryRunnable, 0);
	}
	
}
