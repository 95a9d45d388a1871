package com.dorrorel.android;

/** The current monitor session: the other side, the camera, and when it started, connected and ended. */
class MonitorSession
{
	private static MonitorSession instance;

	String number;
	int camera;
	SessionType type;
	long startTime;
	long connectTime;
	long endTime;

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

	synchronized void start(String number, SessionType type)
	{
		this.number = number;
		this.type = type;
		startTime = System.currentTimeMillis();
		connectTime = 0;
		endTime = 0;
	}

	synchronized void onConnected()
	{
		connectTime = System.currentTimeMillis();
	}

	// keeps number and camera: startMonitored() reads them after stop()
	synchronized void stop()
	{
		if (number != null && endTime == 0)
			endTime = System.currentTimeMillis();
	}

	synchronized void release()
	{
		number = null;
		type = null;
		camera = 0;
	}

	void end()
	{
		stop();
		release();
	}
}
