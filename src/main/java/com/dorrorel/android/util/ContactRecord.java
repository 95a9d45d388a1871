/*
 * Immutable row of CallQueue's contact table. Type and number come from NOT NULL columns, while
 * name and detail may be null.
 */
package com.dorrorel.android.util;

/**
 * One stored app-contact row (CallQueue's contact table).
 */
public class ContactRecord
{
	private final String type;
	private final String number;
	private final String name;
	private final String detail;

	public ContactRecord(String type, String number, String name, String detail)
	{
		this.type = type;
		this.number = number;
		this.name = name;
		this.detail = detail;
	}

	public String getType()
	{
		return type;
	}

	public String getNumber()
	{
		return number;
	}

	public String getName()
	{
		return name;
	}

	public String getDetail()
	{
		return detail;
	}
}
