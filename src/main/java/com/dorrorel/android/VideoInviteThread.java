/*
 * Sends the same invite text to every number in turn on one background thread, each through
 * MessageSendThread.send with the INVITE type.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.MessageType;

import java.util.ArrayList;

// stores and sends an "#invite#..." text to each number (for a video conference or an audio meeting)
class VideoInviteThread extends Thread
{
	final InteractionReceiver receiver;

	private final ArrayList<String> numbers;
	private final String inviteMessage;

	VideoInviteThread(InteractionReceiver r, ArrayList<String> numbers, String inviteMessage)
	{
		super();
		this.receiver = r;
		this.numbers = numbers;
		this.inviteMessage = inviteMessage;
	}

	@Override
	public void run()
	{
		// The list must not change until the thread ends; an empty list sends nothing.
		for (String number : numbers)
		{
			MessageSendThread.send(receiver, number, inviteMessage, MessageType.INVITE);
		}
	}
}
