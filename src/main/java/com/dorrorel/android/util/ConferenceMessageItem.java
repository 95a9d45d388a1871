/*
 * Formats a ConferenceMessage as a list row through toString.
 */
package com.dorrorel.android.util;

import java.text.SimpleDateFormat;

/**
 * A row of the meeting message list: "time sender: text", or "time text" for a notice.
 */
public class ConferenceMessageItem
{
	private final ConferenceMessage message;
	
	public ConferenceMessageItem(ConferenceMessage message)
	{
		this.message = message;
	}
	
	@Override
	public String toString()
	{
		// 24-hour time built with a fresh formatter on each call, e.g. "14:05:09 Li: hello".
		String time = new SimpleDateFormat("HH:mm:ss").format(message.time);
		// A null or empty sender both give the notice form, without the colon.
		if (message.from == null || message.from.length() == 0)
			return time + " " + message.text;
		return time + " " + message.from + ": " + message.text;
	}
}
