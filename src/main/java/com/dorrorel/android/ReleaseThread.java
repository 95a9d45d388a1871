/*
 * Runs the service's realse off the calling thread, so callers do not block.
 */
package com.dorrorel.android;

class ReleaseThread extends Thread
{
	final InteractionService service;
	
	ReleaseThread(InteractionService s)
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
