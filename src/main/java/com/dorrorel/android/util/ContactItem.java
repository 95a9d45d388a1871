/*
 * Immutable number and name pair for a contact row.
 */
package com.dorrorel.android.util;

/**
 * A contact row in the call-log list.
 */
public class ContactItem
{
	private final String number;
	private final String name;

	public ContactItem(String number, String name)
	{
		this.number = number;
		this.name = name;
	}

	public String getNumber()
	{
		return number;
	}

	public String getName()
	{
		return name;
	}
}
