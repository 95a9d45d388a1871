/*
 * Starts a reconnect: broadcasts reconnect, marks the network unchecked and broadcasts a network
 * check, and drops other pending copies of itself. It then interrupts loginThread after a
 * cancelled login, reports ReturnResult(33333, 2) when there is no network, or otherwise starts a
 * NetworkLoginThread with the current network type.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.DebugLog;

class NetworkReconnectRunnable implements Runnable
{
	final InteractionService service;
	
	NetworkReconnectRunnable(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		this.service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.reconnect"));
		this.service.state.networkChecked = false;
		this.service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.check.network"));
		this.service.handler.removeCallbacks(this);
		if (this.service.state.connectionState == ConnectionState.LOGINCANCEL)
		{
			if (this.service.loginThread != null)
				this.service.loginThread.interrupt();
		} 
		else
		{
			int networkType = service.state.getNetworkType();
			if (networkType == -1)
			{
				DebugLog.debug("INTERACTION", "network not available, delay 5sec");
				this.service.ReturnResult(33333, 2);
			} 
			else
			{
				new NetworkLoginThread(this, networkType).start();
			}
		}
	}
	
}
