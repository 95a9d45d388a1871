/*
 * Shuts down the conference screen's media. The three enabled flags are always cleared, while the
 * native switch-off calls go out only when the activity is connected.
 */
package com.dorrorel.android;

/**
 * The media of the conference screen; close() turns playback, capture and display off.
 */
class ConferenceSession
{
	final ConferenceActivity activity;
	
	ConferenceSession(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	void close()
	{
		activity.playbackEnabled = false;
		activity.captureEnabled = false;
		activity.displayEnabled = false;
		if (activity.connected)
		{
			activity.SetAudioPlayback(false);
			activity.SetAudioCap(false);
			activity.SetDisplay(false);
		}
	}
}
