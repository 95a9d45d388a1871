/*
 * Rejects an incoming file offer by broadcasting the reject action to this package only, then
 * closes the offer screen.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class FileRejectClickListener implements View.OnClickListener
{
	final FileComeActivity activity;
	
	FileRejectClickListener(FileComeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent rejectIntent = new Intent("com.dorrorel.android.multicast.msg.file.reject.self");
		rejectIntent.setPackage(activity.getPackageName());
		activity.sendBroadcast(rejectIntent);
		activity.finish();
	}
}
