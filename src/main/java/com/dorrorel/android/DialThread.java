/*
 * Starts an outgoing call off the UI thread. It records the number and the audio-only flag in
 * CallManager, marks the connection as dialing and arms the dial timeout before placing the call.
 */
package com.dorrorel.android;

import android.os.Bundle;

import com.dorrorel.android.util.ConnectionState;

class DialThread extends Thread
{
	final InteractionReceiver receiver;

	private final Bundle bundle;

	DialThread(InteractionReceiver r, Bundle b)
	{
		super();
		this.receiver = r;
		this.bundle = b;
	}

	@Override
	public void run()
	{
		String number = bundle.getString("dialNum");
		boolean audio = bundle.getBoolean("audio");
		CallManager manager = CallManager.getInstance();
		manager.start(number, CallDirection.OUTGOING);
		manager.setAudioOnly(audio);
		receiver.service.appState.connectionState = ConnectionState.DIALING;
		// 30000 ms. Posting the timeout before CallPhone ensures that a call which never connects
		// is still ended by DialTimeoutRunnable.
		receiver.service.handler.postDelayed(receiver.service.dialTimeoutRunnable, 30000);
		receiver.service.startOutgoingCall();
		receiver.service.CallPhone(number);
	}
}
