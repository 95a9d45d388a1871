/*
 * Holds the current monitor peer's number and camera process-wide through one lazily created
 * instance; release and end both reset them to null and 0.
 */
package com.dorrorel.android;

/** The current monitor session: the other side and the camera. */
class MonitorSession
{
	private static MonitorSession instance;

	String number;
	int camera;

	/**
	 * Synchronized so two threads calling it first at the same moment cannot create two instances.
	 */
	static synchronized MonitorSession getInstance()
	{
		if (instance == null)
			instance = new MonitorSession();
		return instance;
	}

	String getNumber()
	{
		return number;
	}

	void start(String number, SessionType type)
	{
		this.number = number;
	}

	// the media is connected / the session ended; number and camera stay until release()
	void onConnected()
	{
	}

	void stop()
	{
	}

	void release()
	{
		number = null;
		camera = 0;
	}

	void end()
	{
		release();
	}
}
