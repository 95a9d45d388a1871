package com.dorrorel.android;

import java.util.ArrayList;

// sends an "#invite#..." text to each number (for a video conference or an audio meeting)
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
		for (String number : numbers)
		{
			receiver.service.SendTextMsgExten(number, inviteMessage, 0, 0);
		}
	}
}
