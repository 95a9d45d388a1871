/*
 * Lazily created single instance; getInstance is synchronized so concurrent first calls cannot
 * create two.
 */
package com.dorrorel.android;

/** The audio meeting this user chairs: what Audio.invite sends to the invitees. */
class AudioMeetingManager extends ConferenceManager
{
	private static AudioMeetingManager instance;

	static synchronized AudioMeetingManager getInstance()
	{
		if (instance == null)
			instance = new AudioMeetingManager();
		return instance;
	}
}
