/*
 * Closes CheckUpdateActivity on click, calling overridePendingTransition right after finish so the
 * exit plays the slide animations.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.multicast.R;

class CheckUpdateCloseListener implements View.OnClickListener
{
	final CheckUpdateActivity activity;
	
	CheckUpdateCloseListener(CheckUpdateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}
}
