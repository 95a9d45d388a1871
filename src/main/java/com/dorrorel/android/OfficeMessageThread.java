/*
 * Sends one Office text message off the calling thread, stamped with the local time at which run
 * starts.
 */
package com.dorrorel.android;

import java.text.SimpleDateFormat;
import java.util.Date;

class OfficeMessageThread extends Thread
{
	final InteractionReceiver receiver;

	private final String message;
	private final String chatText;

	OfficeMessageThread(InteractionReceiver r, String message, String chatText)
	{
		super();
		this.receiver = r;
		this.message = message;
		this.chatText = chatText;
	}

	@Override
	public void run()
	{
		// Four-digit year, two-digit month and day, hour on a 24-hour clock, minutes and seconds,
		// in the device's default time zone.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		receiver.service.IofficeSendWordMsg(message, chatText, 0, time, 0);
	}
}
