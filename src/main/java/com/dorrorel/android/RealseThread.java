package com.dorrorel.android;

class RealseThread extends Thread
{
	final InteractionService service;
	
	RealseThread(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		service.realse();
	}
	
}
