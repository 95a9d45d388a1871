/*
 * Starts a direct login by posting loginTaskRestarter to the service handler, so the login work
 * itself runs on that handler's thread.
 */
package com.dorrorel.android;

class DirectLoginThread extends Thread
{
	final InteractionReceiver receiver;

	DirectLoginThread(InteractionReceiver r)
	{
		super();
		this.receiver = r;
	}

	@Override
	public void run()
	{
		// LoginTask sees loginParams.directLogin and calls DirectLoginExten
		receiver.service.handler.post(receiver.service.loginTaskRestarter);
	}
}
