package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

/**
 * Opens the screen of one main-screen entry.
 */
class MainEntryClickListener implements View.OnClickListener
{
	final MainActivity activity;
	private final Class target;
	
	MainEntryClickListener(MainActivity activity, Class target)
	{
		this.activity = activity;
		this.target = target;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, target));
	}
}
