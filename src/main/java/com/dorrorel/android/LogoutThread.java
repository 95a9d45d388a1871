/*
 * Logs out on a worker thread. Under the service lock it releases the meeting and office sessions
 * and logs out. It then resets the app state, marks it logged out and broadcasts the reply.
 */
package com.dorrorel.android;

import android.content.Intent;

class LogoutThread extends Thread
{
	final InteractionReceiver receiver;

	// true: the service stays (register screens); false: a full logout, the service stops too
	private final boolean stay;

	LogoutThread(InteractionReceiver r, boolean stay)
	{
		super();
		this.receiver = r;
		this.stay = stay;
	}

	@Override
	public void run()
	{
		synchronized (receiver.service.lock)
		{
			receiver.service.AudioMeetingRelease();
			receiver.service.IofficeRelease();
			receiver.service.cancle();
			receiver.service.loginout();
		}
		receiver.service.handler.removeCallbacks(receiver.service.networkReconnectRunnable);
		receiver.service.appState.reset();
		receiver.service.appState.loggedOut = true;
		receiver.service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.logout.reply"));
		// The reply is broadcast before stopSelf, so listeners receive it in both modes.
		if (!stay)
		{
			receiver.service.stopSelf();
		}
	}
}
