/*
 * Keeps its SecondVideoFrameListener owner and reaches remoteVideo2 through owner.host, so the
 * view is looked up when run executes, not when the runnable is created.
 */
package com.dorrorel.android;

import com.dorrorel.android.multicast.R;

/**
 * Resets remoteVideo2 to the default video background image.
 */
class ConferenceVideoBackgroundRunnable implements Runnable
{
	final SecondVideoFrameListener owner;
	
	ConferenceVideoBackgroundRunnable(SecondVideoFrameListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.host.remoteVideo2.setBackgroundResource(R.drawable.videobackground);
	}
}
