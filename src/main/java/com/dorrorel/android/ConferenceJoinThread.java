/*
 * Joins a conference off the main thread. It marks the shared connection state as CONFERENCE, asks
 * the service to log in to the chairman's room, and starts OfficeConnectThread for the media only
 * when the login returns zero.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ConnectionState;

class ConferenceJoinThread extends Thread
{
	final InteractionReceiver receiver;

	// the chair's number
	private final String number;
	private final String password;

	ConferenceJoinThread(InteractionReceiver r, String number, String password)
	{
		super();
		this.receiver = r;
		this.number = number;
		this.password = password;
	}

	@Override
	public void run()
	{
		// Set before the login, so the state reads CONFERENCE even when the login is refused.
		receiver.service.appState.connectionState = ConnectionState.CONFERENCE;
		// the media are connected once the room has admitted this user (a refusal gives its code)
		if (receiver.service.IofficeParticipateLogin(number, password) == 0)
			new OfficeConnectThread(receiver, true, 1).start();
	}
}
