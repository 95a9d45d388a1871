/*
 * Works through the holder's service: it clears the shared reconnecting flag and removes a queued
 * network reconnect from the service handler.
 */
package com.dorrorel.android;

// posted once a login (and a pending bind) is complete: no reconnect is pending any more
class ReconnectCheckRunnable implements Runnable
{
	final CallbackRunnable holder;

	ReconnectCheckRunnable(CallbackRunnable holder)
	{
		super();
		this.holder = holder;
	}

	@Override
	public void run()
	{
		holder.service.appData.reconnecting = false;
		holder.service.handler.removeCallbacks(holder.service.networkReconnectRunnable);
	}
}
