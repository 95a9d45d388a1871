package com.dorrorel.android;

import android.view.View;

class InviteIgnoreClickListener implements View.OnClickListener
{
	final InviteActivity activity;
	
	InviteIgnoreClickListener(InviteActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
