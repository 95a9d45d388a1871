package com.dorrorel.android;

/**
 * Releases the service's sessions on a worker thread: AudioMeetingRelease, IofficeRelease, cancle,
 * then loginout, all while holding service.lock.
 */
class ShutdownThread extends Thread
{
	final CallbackRunnable holder;
	
	ShutdownThread(CallbackRunnable holder)
	{
		super();
		this.holder = holder;
	}

	@Override
	public void run()
	{
		synchronized (holder.service.lock)
		{
			holder.service.AudioMeetingRelease();
		    holder.service.IofficeRelease();
		    holder.service.cancle();
		    holder.service.loginout();
		}
	}
}
