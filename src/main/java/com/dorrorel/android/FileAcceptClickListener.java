/*
 * Broadcasts the acceptance, restricted to this package by setPackage, with a target path inside
 * the app's private files directory. It then closes the offer screen without waiting for the
 * transfer.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import java.io.File;

/**
 * Accepts the offered file; it is saved under the app's files directory by its own name.
 */
class FileAcceptClickListener implements View.OnClickListener
{
	final FileComeActivity activity;
	
	FileAcceptClickListener(FileComeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent acceptIntent = new Intent("com.dorrorel.android.multicast.msg.file.accept.self");
		acceptIntent.setPackage(activity.getPackageName());
		acceptIntent.putExtra("Path", new File(activity.getFilesDir(), activity.fileName).getPath());
		activity.sendBroadcast(acceptIntent);
		activity.finish();
	}
}
