/*
 * Both fields are trimmed and passed on as they are, with no check here, so empty values also
 * reach the service. The screen finishes right after the broadcast.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Asks the service to send the file; the transfer screen follows from there.
 */
class FileSendClickListener implements View.OnClickListener
{
	final FileSendActivity activity;
	
	FileSendClickListener(FileSendActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent sendIntent = new Intent("com.dorrorel.android.multicast.msg.file.send");
		sendIntent.setPackage(activity.getPackageName());
		sendIntent.putExtra("Path", activity.pathEdit.getText().toString().trim());
		sendIntent.putExtra("Contact", activity.contactEdit.getText().toString().trim());
		activity.sendBroadcast(sendIntent);
		activity.finish();
	}
}
