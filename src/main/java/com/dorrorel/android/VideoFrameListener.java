/*
 * Unlike the second stream's listener, this keeps its once-only flag on the activity, so clearing
 * remoteVideoShown there makes the next frame post again.
 */
package com.dorrorel.android;

/**
 * Told by the render thread when a frame of the main stream is drawn; the first one since the
 * stream was (re)started swaps the waiting picture for the video background.
 */
class VideoFrameListener
{
	final ConferenceActivity host;
	
	VideoFrameListener(ConferenceActivity host)
	{
		this.host = host;
	}
	
	void onFrame()
	{
		if (host.remoteVideoShown)
			return;
		host.remoteVideoShown = true;
		host.handler.post(new VideoBackgroundRunnable(this));
	}
}
