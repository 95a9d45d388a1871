package com.dorrorel.android.util;

/**
 * A phone-book contact awaiting mapping; equal by number, so the mapping queue holds each
 * number once.
 */
public class ContactItem2 extends ContactItem
{
	public ContactItem2(String number, String name)
	{
		super(number, name);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ContactItem2 && getNumber().equals(((ContactItem2) o).getNumber());
	}

	@Override
	public int hashCode()
	{
		return getNumber().hashCode();
	}
}
