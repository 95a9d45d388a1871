/*
 * Restarts login. A LoginTask whose status is RUNNING is cancelled, and a new LoginTask always
 * replaces service.loginTask and is executed.
 */
package com.dorrorel.android;

import com.dorrorel.android.async.TaskStatus;

class LoginTaskRestarter implements Runnable
{
	final InteractionService service;
	
	LoginTaskRestarter(InteractionService service)
	{
		super();
		this.service = service;
	}

	@Override
	public void run()
	{
		if (this.service.loginTask != null && this.service.loginTask.getStatus() == TaskStatus.RUNNING)
		{
			service.loginTask.cancel(true);
		}
		service.loginTask = new LoginTask(this.service);
		service.loginTask.execute(new Void[0]);
	}
}
