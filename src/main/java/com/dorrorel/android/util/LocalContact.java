/*
 * Wraps a contact's number and name; equals and hashCode both use only the number, so two entries
 * with one number and different names collapse into one in a set.
 */
package com.dorrorel.android.util;

/**
 * A phone-book contact awaiting mapping; equal by number, so the mapping queue holds each
 * number once.
 */
public class LocalContact extends ContactItem
{
	public LocalContact(String number, String name)
	{
		super(number, name);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof LocalContact && getNumber().equals(((LocalContact) o).getNumber());
	}

	@Override
	public int hashCode()
	{
		return getNumber().hashCode();
	}
}
