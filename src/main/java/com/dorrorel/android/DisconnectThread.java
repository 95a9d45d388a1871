/*
 * Runs the parent's release first. The null check then keeps a second LoginTask from being posted
 * when one already exists.
 */
package com.dorrorel.android;

/**
 * After the connection is lost: release the session as ShutdownThread does, then make sure a
 * LoginTask is there to take the result of the coming reconnect (NetworkLoginThread starts no task).
 */
class DisconnectThread extends ShutdownThread
{
	DisconnectThread(CallbackRunnable holder)
	{
		super(holder);
	}

	@Override
	public void run()
	{
		super.run();
		if (holder.service.loginTask == null)
		{
			holder.service.handler.post(holder.service.loginTaskRestarter);
		}
	}
}
