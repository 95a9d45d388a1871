package com.dorrorel.android;

import android.content.Intent;

class TimeoutHangupRunnable2 implements Runnable
{
	final InteractionService service;
	
	TimeoutHangupRunnable2(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.talk.hangup").putExtra("Timeout", true));
	}
}
