/*
 * Drives the mapQueue. Each run either starts a MapNumberThread for the head entry, or reposts
 * itself with a growing delay while there is no network, a mapping is running, or the connection
 * is logging in, offline or in a call. Once the queue is empty it restarts the contact load. If an
 * import was pending, it clears NeedImport in memory and in TV2TEL.props, then broadcasts that the
 * import finished.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.DebugLog;
import com.dorrorel.android.util.PropertiesStore;

import java.util.Properties;

class MapRetryRunnable implements Runnable
{
	final InteractionService service;
	
	/**
	 * Retry delay in ms: 1000 at first, doubled after each postponed run up to 20000 (1000, 2000,
	 * 4000, 8000, 16000, 20000), and reset to 1000 when a mapping starts.
	 */
	private long delay;

	MapRetryRunnable(InteractionService s)
	{
		super();
		this.service = s;
		delay = 1000L;
	}
	
	@Override
	public void run()
	{
		DebugLog.debug("INTERACTION", "mapRunnable");
		if (this.service.state.mapQueue != null && !this.service.state.mapQueue.isEmpty())
		{
			if (service.state.getNetworkType() == -1)
			{
				service.handler.postDelayed(this, delay);
				delay <<= 1;
				if (delay > 20000)
					delay = 20000;
			} 
			else if (!this.service.state.mapping && this.service.state.connectionState != ConnectionState.LOGINNING && this.service.state.connectionState != ConnectionState.LOGINCANCEL && this.service.state.connectionState != ConnectionState.OFFLINE
					&& this.service.state.connectionState != ConnectionState.DIALING && this.service.state.connectionState != ConnectionState.DIALWAITING 
					&& this.service.state.connectionState != ConnectionState.CALLING && this.service.state.connectionState != ConnectionState.MONITORED 
					&& this.service.state.connectionState != ConnectionState.MONITORING && this.service.state.connectionState != ConnectionState.CONFERENCE 
					&& this.service.state.connectionState != ConnectionState.MULTICAST && this.service.state.connectionState != ConnectionState.AUDIOMEETING)
			{
				delay = 1000;
				// mapping is set before the thread starts, so a following run cannot launch a
				// second MapNumberThread for the same head.
				this.service.state.mapping = true;
				new MapNumberThread(this).start();
			} 
			else
			{
				service.handler.postDelayed(this, delay);
				delay <<= 1;
				if (delay > 20000)
					delay = 20000;
			}
		} 
		else
		{
			service.handler.removeCallbacks(this.service.contactLoadTaskRestarter);
			service.handler.post(this.service.contactLoadTaskRestarter);
			if (this.service.state.needImport == true)
			{
				this.service.state.needImport = false;
				Properties props = PropertiesStore.load(this.service, "TV2TEL.props");
				props.setProperty("NeedImport", "false");
				PropertiesStore.save(this.service, props, "TV2TEL.props");
				this.service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.contact.import.finish"));
			}
		}
	}
	
}
