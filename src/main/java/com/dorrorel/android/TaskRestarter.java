package com.dorrorel.android;

import com.dorrorel.android.async.TaskStatus;

/**
 * Restarts the server task. A serverTask whose status is RUNNING is cancelled, and a new
 * ServerTask always replaces the field and is executed.
 */
class TaskRestarter implements Runnable
{
	final InteractionService service;
	
	TaskRestarter(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		if (this.service.serverTask != null && this.service.serverTask.getStatus() == TaskStatus.RUNNING)
		{
			this.service.serverTask.cancel(true);
		}
		this.service.serverTask = new ServerTask();
		this.service.serverTask.execute(new Void[0]);
	}
}
