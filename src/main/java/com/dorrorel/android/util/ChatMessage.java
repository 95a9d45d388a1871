/*
 * One chat message of a given MessageType, with its mutable delivery status. It is built by
 * callers for new messages and by FileTransferNotifier for stored ones.
 */
package com.dorrorel.android.util;

import java.util.Date;

/**
 * One message: contact is always the peer. A new message starts with status 1
 * (0 failed, 1 sent/ok, 2 file transfer in progress).
 */
public class ChatMessage
{
	private final String contact;
	private final MessageType type;
	private final String body;
	private final Date date;
	/**
	 * Rows read from the database overwrite this default through setStatus right after
	 * construction.
	 */
	private int status = 1;

	public ChatMessage(String contact, String owner, MessageType type, String body, Date date)
	{
		this.contact = contact;
		this.type = type;
		this.body = body;
		this.date = date;
	}

	public String getContact()
	{
		return contact;
	}

	public MessageType getType()
	{
		return type;
	}

	public String getBody()
	{
		return body;
	}

	public Date getDate()
	{
		return date;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}
}
