/*
 * Immutable contact-list entry. The record is null when CallQueue.build found nothing stored for
 * the number.
 */
package com.dorrorel.android.util;

/**
 * One entry of the app's contact list: a number and its stored record.
 */
public class ContactGroup
{
	private final String number;
	private final ContactRecord record;

	public ContactGroup(String number, ContactRecord record)
	{
		this.number = number;
		this.record = record;
	}

	public String getNumber()
	{
		return number;
	}

	public ContactRecord getRecord()
	{
		return record;
	}
}
