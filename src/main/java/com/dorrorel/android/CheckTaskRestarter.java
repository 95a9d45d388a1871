/*
 * Restarts the service's network-check task. Only a CheckNetworkTask whose status is RUNNING is
 * cancelled; a fresh one then always replaces the shared field and is executed.
 */
package com.dorrorel.android;

import com.dorrorel.android.async.TaskStatus;

class CheckTaskRestarter implements Runnable
{
	final InteractionService service;
	
	CheckTaskRestarter(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		if (this.service.checkNetworkTask != null && this.service.checkNetworkTask.getStatus() == TaskStatus.RUNNING)
		{
			this.service.checkNetworkTask.cancel(true);
		}
		this.service.checkNetworkTask = new CheckNetworkTask(this.service);
		this.service.checkNetworkTask.execute(new Void[0]);
	}
	
}
