/*
 * Self-rescheduling poll that keeps the app resources on the service's chosen locale. On a
 * mismatch it applies the locale and resets the interval to 50 ms. Otherwise the interval grows by
 * half each run, for example 50, 75, 112, 168, then capped at 200 ms. It reposts itself even while
 * no locale is set.
 */
package com.dorrorel.android;

import android.content.res.Configuration;
import android.content.res.Resources;

class LocaleUpdateRunnable implements Runnable
{
	final InteractionService service;
	
	int interval;
	
	LocaleUpdateRunnable(InteractionService s)
	{
		super();
		this.service = s;
		this.interval = 50;
	}

	@Override
	public void run()
	{
		if (service.state.locale != null)
		{
			Resources resources = this.service.getBaseContext().getResources();
			Configuration conf = resources.getConfiguration();
			if (!service.state.locale.equals(conf.locale))
			{
				Configuration newconf = new Configuration();
				newconf.locale = service.state.locale;
				resources.updateConfiguration(newconf, null);
				this.interval = 50;
			} 
			else
			{
				interval += interval >> 1;
				if (this.interval > 200)
					this.interval = 200;
			}
		}
		service.handler.postDelayed(this, interval);
	}
	
}
