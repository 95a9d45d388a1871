package com.dorrorel.android;

/**
 * Handler task that asks the service's shared state to refresh itself.
 */
class ServiceHandlerRunnable implements Runnable
{
	final InteractionService service;
	
	ServiceHandlerRunnable(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	public void run()
	{
		service.state.refresh();
	}
	
}
