/*
 * Cancels the speaking invitation for the given id off the calling thread, through
 * IofficeCancelInviteSpeak.
 */
package com.dorrorel.android;

class OfficeCancelInviteThread extends Thread
{
	final InteractionReceiver receiver;

	private final String id;

	OfficeCancelInviteThread(InteractionReceiver r, String id)
	{
		super();
		this.receiver = r;
		this.id = id;
	}

	@Override
	public void run()
	{
		receiver.service.IofficeCancelInviteSpeak(id);
	}
}
