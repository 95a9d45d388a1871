/*
 * Runs a multicast start off the calling thread in the same order as a join: MULTICAST state,
 * multi-monitor on, then a master login with title, password, introduction and server address.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ConnectionState;

class MulticastStartThread extends Thread
{
	final InteractionReceiver receiver;

	private final String title;
	private final String password;
	private final String introduce;
	private final String serverIp;

	MulticastStartThread(InteractionReceiver r, String title, String password, String introduce, String serverIp)
	{
		super();
		this.receiver = r;
		this.title = title;
		this.password = password;
		this.introduce = introduce;
		this.serverIp = serverIp;
	}

	@Override
	public void run()
	{
		receiver.service.appState.connectionState = ConnectionState.MULTICAST;
		receiver.service.IsMultiMonitor(1);
		// Only a 0 result goes on to an OfficeConnectThread with video and type 1; any other
		// result stops without connecting.
		if (receiver.service.IofficeMasterLogin(title, password, introduce, serverIp) == 0)
			new OfficeConnectThread(receiver, true, 1).start();
	}
}
