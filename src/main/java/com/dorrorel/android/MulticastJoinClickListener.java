/*
 * Broadcasts a multicast join built from the tab's fields and the current login address, all read
 * at click time.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Joins the typed multicast: multicast.join with Target, Pwd and Server (the login address).
 */
class MulticastJoinClickListener implements View.OnClickListener
{
	final MulticastTabContentFactory factory;
	
	MulticastJoinClickListener(MulticastTabContentFactory factory)
	{
		this.factory = factory;
	}
	
	@Override
	public void onClick(View view)
	{
		// The factory's fields exist only after createTabContent has run; Server is whatever
		// loginIp holds at the moment of the click.
		factory.activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.multicast.join")
				.putExtra("Target", factory.targetEdit.getText().toString())
				.putExtra("Pwd", factory.passwordEdit.getText().toString())
				.putExtra("Server", factory.globalData.loginIp));
	}
}
