/*
 * Reuses AvFailedOkListener's OK handling unchanged, only passing the conference receiver through.
 */
package com.dorrorel.android;

/**
 * OK on the mobile-not-found dialog: the conference was already left, the screen closes.
 */
class MobileNotFoundOkListener extends AvFailedOkListener
{
	MobileNotFoundOkListener(ConferenceMessageReceiver receiver)
	{
		super(receiver);
	}
}
