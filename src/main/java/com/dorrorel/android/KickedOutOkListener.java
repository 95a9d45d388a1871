/*
 * Inherits all behaviour from AvFailedOkListener, passing the ConferenceMessageReceiver through
 * unchanged.
 */
package com.dorrorel.android;

/**
 * OK on the kicked-out dialog: the conference was already left, the screen closes.
 */
class KickedOutOkListener extends AvFailedOkListener
{
	KickedOutOkListener(ConferenceMessageReceiver receiver)
	{
		super(receiver);
	}
}
