/*
 * Broadcasts a request to start a multicast, built from the tab's fields at click time.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Starts a multicast: multicast.start with Pwd, Server (the login address), Title and Introduce.
 */
class MulticastStartClickListener implements View.OnClickListener
{
	final MulticastTabContentFactory factory;
	
	MulticastStartClickListener(MulticastTabContentFactory factory)
	{
		this.factory = factory;
	}
	
	@Override
	public void onClick(View view)
	{
		// Shares the one password field with the join button; the target field is not sent, and
		// Server is loginIp at the click.
		factory.activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.multicast.start")
				.putExtra("Pwd", factory.passwordEdit.getText().toString())
				.putExtra("Server", factory.globalData.loginIp)
				.putExtra("Title", factory.titleEdit.getText().toString())
				.putExtra("Introduce", factory.introduceEdit.getText().toString()));
	}
}
