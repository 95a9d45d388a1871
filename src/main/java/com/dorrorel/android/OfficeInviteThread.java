/*
 * Asks the service to invite the given id to speak, off the calling thread.
 */
package com.dorrorel.android;

class OfficeInviteThread extends Thread
{
	final InteractionReceiver receiver;

	private final String id;

	OfficeInviteThread(InteractionReceiver r, String id)
	{
		super();
		this.receiver = r;
		this.id = id;
	}

	@Override
	public void run()
	{
		receiver.service.IofficeInviteSpeak(id);
	}
}
