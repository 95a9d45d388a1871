/*
 * Runs one monitor request off the calling thread: it marks the shared connection state
 * MONITORPREPARE, then hands target, password and camera to the service's Monitoring call.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ConnectionState;

class MonitorThread extends Thread
{
	final InteractionReceiver receiver;

	private final String target;
	private final String password;
	private final int camera;

	MonitorThread(InteractionReceiver r, String target, String password, int camera)
	{
		super();
		this.receiver = r;
		this.target = target;
		this.password = password;
		this.camera = camera;
	}

	@Override
	public void run()
	{
		// Set first so the state already reads MONITORPREPARE once Monitoring begins.
		receiver.service.appState.connectionState = ConnectionState.MONITORPREPARE;
		receiver.service.Monitoring(target, password, camera);
	}
}
