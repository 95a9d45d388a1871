/*
 * Adds no behaviour of its own; the action inherited from CallLogBackAction is what runs.
 */
package com.dorrorel.android;

/**
 * Menu entry that only closes the menu; the dialog closes itself when an entry is chosen.
 */
class ContactBackAction extends CallLogBackAction
{
	ContactBackAction(CallLogItemLongClickListener owner)
	{
		super(owner);
	}
}
