/*
 * Each pass reads the current buffer for its stream and, once it holds data, redraws that view and
 * calls its frame listener.
 */
package com.dorrorel.android;

import java.nio.ByteBuffer;

/**
 * Redraws one remote video view (the second stream when second is set) from its frame buffer
 * while the conference lasts, and reports the first frame that arrives in the buffer.
 */
class VideoRenderThread extends Thread
{
	final ConferenceActivity activity;
	final boolean second;
	
	VideoRenderThread(ConferenceActivity activity, boolean second)
	{
		this.activity = activity;
		this.second = second;
		// A daemon thread, so it does not keep the process alive while the conference flag stays
		// set.
		setDaemon(true);
	}
	
	@Override
	public void run()
	{
		VideoFrameListener frameListener = new VideoFrameListener(activity);
		SecondVideoFrameListener secondFrameListener = new SecondVideoFrameListener(activity);
		while (activity.inConference)
		{
			ByteBuffer buffer = second ? activity.rcv2 : activity.rcv;
			if (buffer != null && hasFrame(buffer))
			{
				if (second)
				{
					activity.remoteVideo2.postInvalidate();
					secondFrameListener.onFrame();
				}
				else
				{
					activity.remoteVideo.postInvalidate();
					frameListener.onFrame();
				}
			}
			try
			{
				// Waiting 66 ms per pass gives about 15 redraws a second; an interrupt ends the
				// thread at once.
				Thread.sleep(66);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
	
	/** A buffer still all zero holds no frame yet. */
	private static boolean hasFrame(ByteBuffer buffer)
	{
		// Only the first 4096 bytes are tested, so the buffer must hold at least that many.
		for (int i = 0; i < 4096; i++)
			if (buffer.get(i) != 0)
				return true;
		return false;
	}
}
