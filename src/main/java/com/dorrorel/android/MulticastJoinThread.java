/*
 * Runs a multicast join off the calling thread. It sets the shared state to MULTICAST, turns
 * multi-monitor on with 1 and logs in as a participant. Only on a 0 result does it start an
 * OfficeConnectThread for video with type 1.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ConnectionState;

class MulticastJoinThread extends Thread
{
	final InteractionReceiver receiver;

	private final String target;
	private final String password;

	MulticastJoinThread(InteractionReceiver r, String target, String password)
	{
		super();
		this.receiver = r;
		this.target = target;
		this.password = password;
	}

	@Override
	public void run()
	{
		// a multicast is an Office session; its end (506, 20) turns IsMultiMonitor off again
		receiver.service.appState.connectionState = ConnectionState.MULTICAST;
		receiver.service.IsMultiMonitor(1);
		// Any other login result stops here without connecting.
		if (receiver.service.IofficeParticipateLogin(target, password) == 0)
			new OfficeConnectThread(receiver, true, 1).start();
	}
}
