package com.dorrorel.android;

import com.dorrorel.android.multicast.R;

/**
 * Resets secondVideoView to the default video background image.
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
		owner.host.secondVideoView.setBackgroundResource(R.drawable.videobackground);
	}
}
