/*
 * On click, disables the import button and sends an in-app contact-import broadcast.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class ImportContactsClickListener implements View.OnClickListener
{
	final BindAccountActivity activity;
	
	ImportContactsClickListener(BindAccountActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The button is disabled before sending, so repeat taps do not send more broadcasts.
		activity.importButton.setEnabled(false);
		Intent importIntent = new Intent(
				"com.dorrorel.android.multicast.msg.contact.import");
		// setPackage limits delivery to receivers in this app.
		importIntent.setPackage(activity.getPackageName());
		activity.sendBroadcast(importIntent);
	}
}
