package com.dorrorel.android.util;

/**
 * A phone-book contact awaiting mapping; equal by number, so the mapping queue holds each
 * number once.
 */
public class ContactItem2
{
	private final String number;
	private final String name;

	public ContactItem2(String number, String name)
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

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ContactItem2 && number.equals(((ContactItem2) o).number);
	}

	@Override
	public int hashCode()
	{
		return number.hashCode();
	}
}
