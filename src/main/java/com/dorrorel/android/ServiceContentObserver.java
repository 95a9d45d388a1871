/*
 * On any observed content change, posts a phone status update and a contact-load restart to the
 * service's handler.
 */
package com.dorrorel.android;

import android.database.ContentObserver;
import android.os.Handler;

class ServiceContentObserver extends ContentObserver
{
	final InteractionService service;
	
	ServiceContentObserver(InteractionService s, Handler handler)
	{
		super(handler);
		this.service = s;
	}

	@Override
	public void onChange(boolean selfChange)
	{
		service.handler.post(service.phoneStatusUpdateRunnable);
		service.handler.post(service.contactLoadTaskRestarter);
	}
}
