/*
 * Process-wide holder of the conference details this user chairs. getInstance creates the one
 * instance on first use, and setInfo replaces all four values together under the instance's lock.
 */
package com.dorrorel.android;

/** The video conference this user chairs: what Video.invite sends to the invitees. */
class ConferenceManager
{
	private static ConferenceManager instance;

	private String title;
	private String password;
	private String time;
	private String introduce;

	static synchronized ConferenceManager getInstance()
	{
		if (instance == null)
			instance = new ConferenceManager();
		return instance;
	}

	synchronized void setInfo(String title, String password, String time, String introduce)
	{
		this.title = title;
		this.password = password;
		this.time = time;
		this.introduce = introduce;
	}

	String getTitle()
	{
		return title;
	}

	String getPassword()
	{
		return password;
	}

	String getTime()
	{
		return time;
	}

	String getIntroduce()
	{
		return introduce;
	}

	/**
	 * After clear, every getter returns null until setInfo is called again.
	 */
	synchronized void clear()
	{
		setInfo(null, null, null, null);
	}
}
