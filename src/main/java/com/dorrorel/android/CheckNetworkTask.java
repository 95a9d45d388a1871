/*
 * Background task owned by InteractionService that only broadcasts the check.network action from
 * doInBackground; it always returns null, so there is no result to use.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.async.BaseTask;

// asks the screens to check the network (SimpleMainActivity / MainActivityReceiver handle it)
class CheckNetworkTask extends BaseTask
{
	final InteractionService service;

	CheckNetworkTask(InteractionService s)
	{
		super();
		this.service = s;
	}

	@Override
	protected Object doInBackground(Object params[])
	{
		service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.check.network"));
		return null;
	}
}
