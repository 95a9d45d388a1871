/*
 * Restarts the contact-load task. A ContactLoadTask whose status is RUNNING is cancelled, then a
 * fresh one always replaces contactLoadTask and executes, reloading the shared call log.
 */
package com.dorrorel.android;

import com.dorrorel.android.async.TaskStatus;

class ContactTaskRestarter implements Runnable
{
	final InteractionService service;
	
	ContactTaskRestarter(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		if (this.service.contactLoadTask != null && this.service.contactLoadTask.getStatus() == TaskStatus.RUNNING)
		{
			this.service.contactLoadTask.cancel(true);
		}
		this.service.contactLoadTask = new ContactLoadTask(this.service);
		this.service.contactLoadTask.execute(new Void[0]);
	}
}
