/*
 * Cancels a login in progress off the main thread. It ends the waiting LoginTask and drops any
 * pending reconnect. Under the service lock it releases the audio meeting and office sessions and
 * logs out, then marks the connection OFFLINE.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ConnectionState;

class LoginCancelThread extends Thread
{
	final InteractionReceiver receiver;

	LoginCancelThread(InteractionReceiver r)
	{
		super();
		this.receiver = r;
	}

	@Override
	public void run()
	{
		if (receiver.service.loginTask != null)
		{
			receiver.service.loginTask.finish();
			receiver.service.loginTask = null;
		}
		receiver.service.handler.removeCallbacks(receiver.service.networkReconnectRunnable);
		synchronized (receiver.service.lock)
		{
			receiver.service.AudioMeetingRelease();
			receiver.service.IofficeRelease();
			receiver.service.cancle();
			receiver.service.loginout();
		}
		receiver.service.appState.connectionState = ConnectionState.OFFLINE;
	}
}
