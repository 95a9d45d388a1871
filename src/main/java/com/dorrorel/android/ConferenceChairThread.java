/*
 * Calls the service's IofficeMasterLogin with the title, password, introduction and address
 * captured at construction, on its own thread once start is called. The constructor takes the
 * address first, but the login call gets it last.
 */
package com.dorrorel.android;

class ConferenceChairThread extends Thread
{
	final InteractionReceiver receiver;

	private final String ip;
	private final String title;
	private final String password;
	private final String introduce;

	ConferenceChairThread(InteractionReceiver r, String ip, String title, String password, String introduce)
	{
		super();
		this.receiver = r;
		this.ip = ip;
		this.title = title;
		this.password = password;
		this.introduce = introduce;
	}

	@Override
	public void run()
	{
		// The login's return value is ignored, and the thread ends after this one call.
		receiver.service.IofficeMasterLogin(title, password, introduce, ip);
	}
}
