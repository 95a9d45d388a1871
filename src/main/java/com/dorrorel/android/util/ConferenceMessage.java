/*
 * Immutable value for one meeting text line.
 */
package com.dorrorel.android.util;

import java.util.Date;

/**
 * One text line of a conference or audio meeting: who sent it, to whom, the text and when. An empty
 * sender marks a notice of the meeting itself.
 */
public class ConferenceMessage
{
	/**
	 * Package-private so that ConferenceMessageItem can read the fields directly.
	 */
	final String from;
	final String to;
	final String text;
	final Date time;
	
	public ConferenceMessage(String from, String to, String text, Date time)
	{
		this.from = from;
		this.to = to;
		this.text = text;
		this.time = time;
	}
}
