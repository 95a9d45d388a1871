/*
 * Wraps onUserInteraction in a Runnable so it can be posted and run on the handler's thread.
 */
package com.dorrorel.android;

/**
 * Posted on every user action of the conference screen; reports it to the activity.
 */
class UserActionRunnable implements Runnable
{
	final ConferenceActivity activity;
	
	UserActionRunnable(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.onUserInteraction();
	}
}
