/*
 * Marks the session as in an audio meeting before calling AudioMeetingParticipateLogin, so the
 * state is already set while the login call is still running.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ConnectionState;

class AudioMeetingJoinThread extends Thread
{
	final InteractionReceiver receiver;

	private final String name;
	private final String password;

	AudioMeetingJoinThread(InteractionReceiver r, String name, String password)
	{
		super();
		this.receiver = r;
		this.name = name;
		this.password = password;
	}

	@Override
	public void run()
	{
		receiver.service.appState.connectionState = ConnectionState.AUDIOMEETING;
		receiver.service.AudioMeetingParticipateLogin(name, password);
	}
}
