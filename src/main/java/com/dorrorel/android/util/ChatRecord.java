/*
 * A message paired with its database row id, so that status, path, read and delete calls can
 * address the row.
 */
package com.dorrorel.android.util;

/**
 * A stored message with its row id in FileTransferNotifier's message table.
 */
public class ChatRecord
{
	private final long id;
	private final ChatMessage message;

	public ChatRecord(long id, ChatMessage message)
	{
		this.id = id;
		this.message = message;
	}

	public long getId()
	{
		return id;
	}

	public ChatMessage getMessage()
	{
		return message;
	}

	/** A row of a message list: the contact and the text. */
	@Override
	public String toString()
	{
		// String concatenation turns a null body into the text "null".
		return message.getContact() + ": " + message.getBody();
	}
}
