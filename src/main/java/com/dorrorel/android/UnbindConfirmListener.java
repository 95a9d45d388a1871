/*
 * Handles OK in the unbind dialog by sending an in-app delete-mobile broadcast.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

class UnbindConfirmListener implements DialogInterface.OnClickListener
{
	final UnbindClickListener clickListener;
	
	UnbindConfirmListener(UnbindClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog,
			int which)
	{
		// The button index is not read, since this listener is attached to the OK button.
		Intent deleteIntent = new Intent("com.dorrorel.android.multicast.msg.delete.mobile");
		// setPackage keeps the broadcast inside this app.
		deleteIntent.setPackage(clickListener.activity.getPackageName());
		clickListener.activity.sendBroadcast(deleteIntent);
	}
}
