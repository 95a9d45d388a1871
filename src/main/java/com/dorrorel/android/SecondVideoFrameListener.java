/*
 * Turns a stream of frame calls into one posted UI change.
 */
package com.dorrorel.android;

/**
 * Told by the second render thread when a frame of the second stream is drawn; the first one
 * swaps the second view's waiting picture for the video background.
 */
class SecondVideoFrameListener
{
	final ConferenceActivity host;
	/**
	 * Never reset, so only the first onFrame of this instance posts anything.
	 */
	private boolean shown;
	
	SecondVideoFrameListener(ConferenceActivity host)
	{
		this.host = host;
	}
	
	void onFrame()
	{
		if (shown)
			return;
		shown = true;
		host.handler.post(new ConferenceVideoBackgroundRunnable(this));
	}
}
