/*
 * Reuses AvFailedOkListener's OK handling, unchanged, for the conference's chairman-left dialog,
 * bound to ConferenceMessageReceiver.
 */
package com.dorrorel.android;

/**
 * OK on the chairman-left dialog: the conference was already left, the screen closes.
 */
class ChairmanLeftOkListener extends AvFailedOkListener
{
	ChairmanLeftOkListener(ConferenceMessageReceiver receiver)
	{
		super(receiver);
	}
}
