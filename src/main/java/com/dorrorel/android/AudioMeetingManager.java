package com.dorrorel.android;

/** The audio meeting this user chairs: what Audio.invite sends to the invitees. */
class AudioMeetingManager
{
	private static AudioMeetingManager instance;

	private String title;
	private String password;
	private String time;
	private String introduce;

	static synchronized AudioMeetingManager getInstance()
	{
		if (instance == null)
			instance = new AudioMeetingManager();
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

	synchronized void clear()
	{
		setInfo(null, null, null, null);
	}
}
