/*
 * Broadcasts the cancel request to this package only, then finishes the transfer screen at once
 * without waiting for the service to confirm.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Cancels the transfer and closes the screen; the service marks the stored record failed.
 */
class FileCancelClickListener implements View.OnClickListener
{
	final FileTransferActivity activity;
	
	FileCancelClickListener(FileTransferActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent cancelIntent = new Intent("com.dorrorel.android.multicast.msg.file.cancel.self");
		cancelIntent.setPackage(activity.getPackageName());
		activity.sendBroadcast(cancelIntent);
		activity.finish();
	}
}
