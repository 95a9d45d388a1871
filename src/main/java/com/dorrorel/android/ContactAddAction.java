/*
 * Reuses CallLogBackAction unchanged; the constructor only passes the owning listener through.
 */
package com.dorrorel.android;

/**
 * Add entry of the contact menu; it is always disabled, so it has nothing to do.
 */
class ContactAddAction extends CallLogBackAction
{
	ContactAddAction(CallLogItemLongClickListener owner)
	{
		super(owner);
	}
}
