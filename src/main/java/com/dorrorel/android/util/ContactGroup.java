package com.dorrorel.android.util;

/**
 * One entry of the app's contact list: a number and its stored record.
 */
public class ContactGroup
{
	private final String number;
	private final CallRecord2 record;

	public ContactGroup(String number, CallRecord2 record)
	{
		this.number = number;
		this.record = record;
	}

	public String getNumber()
	{
		return number;
	}

	public CallRecord2 getRecord()
	{
		return record;
	}
}
