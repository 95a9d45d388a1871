/*
 * Once started, this thread calls AudioMeetingMasterLogin on the InteractionReceiver's service
 * with the title, password, introduction and ip, keeping that call off the caller's thread.
 */
package com.dorrorel.android;

class AudioMeetingChairThread extends Thread
{
	final InteractionReceiver receiver;

	private final String title;
	private final String password;
	private final String introduce;
	private final String ip;

	AudioMeetingChairThread(InteractionReceiver r, String title, String password, String introduce, String ip)
	{
		super();
		this.receiver = r;
		this.title = title;
		this.password = password;
		this.introduce = introduce;
		this.ip = ip;
	}

	@Override
	public void run()
	{
		receiver.service.AudioMeetingMasterLogin(title, password, introduce, ip);
	}
}
