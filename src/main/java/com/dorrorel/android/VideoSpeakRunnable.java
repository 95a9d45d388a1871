/*
 * Sets displayEnabled before calling updateMedia with the current mediaMode, so the refresh sees
 * the new flag.
 */
package com.dorrorel.android;

/**
 * Posted when the user starts to speak with video: the own picture is displayed.
 */
class VideoSpeakRunnable implements Runnable
{
	final ConferenceActivity activity;
	
	VideoSpeakRunnable(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.displayEnabled = true;
		activity.updateMedia(activity.mediaMode);
	}
}
