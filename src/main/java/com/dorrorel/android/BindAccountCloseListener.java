/*
 * Closes the bind-account screen on click and plays a slide-in-left, slide-out-right exit
 * animation.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.multicast.R;

class BindAccountCloseListener implements View.OnClickListener
{
	final BindAccountActivity activity;
	
	BindAccountCloseListener(BindAccountActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view)
	{
		activity.finish();
		// overridePendingTransition has to come straight after finish for this exit animation to
		// be used.
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
