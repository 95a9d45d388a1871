package com.dorrorel.android;

import android.content.Intent;

class TimeoutHangupRunnable implements Runnable
{
	final InteractionService service;
	
	TimeoutHangupRunnable(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.talk.hangup").putExtra("TimeoutWait", true));
	}
	
}
