package com.dorrorel.android;

import com.dorrorel.android.multicast.R;

/**
 * Resets remoteVideo to the default video background image.
 */
class VideoBackgroundRunnable implements Runnable
{
	final VideoFrameListener owner;
	
	VideoBackgroundRunnable(VideoFrameListener owner){
		this.owner = owner;
	}
	
	 @Override
	 public void run()
	 {
		 owner.host.remoteVideo.setBackgroundResource(R.drawable.videobackground);
	 }
}
