/*
 * Connects to the current Office session off the calling thread, with this phone's number and
 * display name read at run time plus the given video flag and type.
 */
package com.dorrorel.android;

class OfficeConnectThread extends Thread
{
	final InteractionReceiver receiver;

	/**
	 * Both are passed straight to IofficeConnect; the multicast threads pass true and 1.
	 */
	private final boolean video;
	private final int type;

	OfficeConnectThread(InteractionReceiver r, boolean video, int type)
	{
		super();
		this.receiver = r;
		this.video = video;
		this.type = type;
	}

	@Override
	public void run()
	{
		// the same pair as audiomeeting.connect: own number and name
		receiver.service.IofficeConnect(receiver.service.appState.account.number,
				receiver.service.appState.account.displayName, video, type);
	}
}
