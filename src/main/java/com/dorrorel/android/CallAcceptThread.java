/*
 * Once started, this thread calls beginLisent on the InteractionReceiver's service.
 */
package com.dorrorel.android;

class CallAcceptThread extends Thread
{
	final InteractionReceiver receiver;

	CallAcceptThread(InteractionReceiver r)
	{
		super();
		this.receiver = r;
	}

	@Override
	public void run()
	{
		// 启动监听: take the incoming call
		receiver.service.beginLisent();
	}
}
