/*
 * Each of the dialog's two buttons gets its own instance holding the answer. onClick therefore
 * ignores which and broadcasts that fixed Result to this package only.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Answers the service's question whether the transfer goes on: 1 yes, 0 no.
 */
class FileContinueListener implements DialogInterface.OnClickListener
{
	final FileTransferActivity activity;
	final int result;
	
	FileContinueListener(FileTransferActivity activity, int result)
	{
		this.activity = activity;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent replyIntent = new Intent("com.dorrorel.android.multicast.msg.file.continue.reply");
		replyIntent.setPackage(activity.getPackageName());
		replyIntent.putExtra("Result", result);
		activity.sendBroadcast(replyIntent);
	}
}
