/*
 * Mutable pair of a member's number and display name, shown by ConferenceUserAdapter.
 */
package com.dorrorel.android.util;

/**
 * A member of the video conference as the engine lists it: number (VSirNum) and name.
 */
public class ConferenceUserInfo
{
	public String number;
	public String name;
	
	public ConferenceUserInfo(String number, String name)
	{
		this.number = number;
		this.name = name;
	}
}
