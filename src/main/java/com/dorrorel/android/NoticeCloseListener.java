/*
 * Finishes whichever activity it was given when clicked, so any notice screen can use it.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.view.View;

/**
 * Closes a notice screen.
 */
class NoticeCloseListener implements View.OnClickListener
{
	final Activity activity;
	
	NoticeCloseListener(Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
