/*
 * Same behavior as AvFailedOkListener, kept as its own type for the setband dialog.
 */
package com.dorrorel.android;

/**
 * OK on the failed-setband dialog: hangup was already clicked, the screen closes.
 */
class BandFailedOkListener extends AvFailedOkListener
{
	BandFailedOkListener(ConferenceMessageReceiver receiver)
	{
		super(receiver);
	}
}
