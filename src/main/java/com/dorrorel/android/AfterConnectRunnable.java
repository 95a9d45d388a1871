/*
 * When run, starts the call timer of the ConferenceActivity given at construction; nothing happens
 * until it is posted and run.
 */
package com.dorrorel.android;

/**
 * Posted once the conference media is connected: the call timer starts.
 */
class AfterConnectRunnable implements Runnable
{
	final ConferenceActivity activity;
	
	AfterConnectRunnable(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.callTimer.start();
	}
}
