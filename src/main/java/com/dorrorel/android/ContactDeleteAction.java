/*
 * Adds nothing to CallLogBackAction; the constructor only hands the owning long-click listener to
 * it.
 */
package com.dorrorel.android;

/**
 * Delete entry of the contact menu; it is always disabled, so it has nothing to do.
 */
class ContactDeleteAction extends CallLogBackAction
{
	ContactDeleteAction(CallLogItemLongClickListener owner)
	{
		super(owner);
	}
}
