/*
 * Sends a text message on a worker thread. The static send method takes the MessageType, so it
 * also serves other types. It stores the message, marks it read, adds it to the in-memory list,
 * hands it to the engine and broadcasts a refresh for the recipient.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.ChatRecord;
import com.dorrorel.android.util.FileTransferNotifier;
import com.dorrorel.android.util.MessageType;

import java.util.Date;

class MessageSendThread extends Thread
{
	final InteractionReceiver receiver;

	private final String to;
	private final String message;

	MessageSendThread(InteractionReceiver r, String to, String message)
	{
		super();
		this.receiver = r;
		this.to = to;
		this.message = message;
	}

	@Override
	public void run()
	{
		send(receiver, to, message, MessageType.TEXT);
	}

	/** Stores the message with status 1 (sent); a (10001, 10) failure turns the newest such message to 0. */
	static void send(InteractionReceiver receiver, String to, String message, MessageType type)
	{
		String owner = receiver.service.appState.account.number;
		ChatMessage msg = new ChatMessage(to, owner, type, message, new Date());
		// The id returned by the store becomes the record's id, and the record is marked read
		// because it is the owner's own outgoing message.
		ChatRecord record = new ChatRecord(FileTransferNotifier.insert(receiver.service, owner, msg), msg);
		FileTransferNotifier.setRead(receiver.service, record.getId());
		receiver.service.appState.messages.add(record);
		// Storing and listing happen before the engine call, so the message is already in the list
		// when it is sent.
		receiver.service.SendTextMsgExten(to, message, 0, 0);
		receiver.service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.message.refresh").putExtra("Contact", to));
	}
}
