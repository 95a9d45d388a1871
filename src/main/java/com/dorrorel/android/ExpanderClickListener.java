/*
 * Toggles the chair screen's expandable panel on each click, using the activity's expanded flag.
 * It swaps the arrow icon, animates the height, and on collapse also slides the view below the
 * panel. The animations are kept in the activity's scaleAnimation and translateAnimation fields.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.dorrorel.android.multicast.R;

class  ExpanderClickListener  implements  View.OnClickListener
{
	final AudioMeetingChairActivity activity;
	
	ExpanderClickListener(AudioMeetingChairActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		if (!activity.expanded)
		{
			activity.expanderButton.setCompoundDrawablesWithIntrinsicBounds(activity
					.getResources().getDrawable(R.drawable.expander_ic_maximized),
					null, null, null);
			// Y scale goes from 0 to 1 with the pivot at the top, so the panel grows downward. X
			// stays at 1.
			activity.scaleAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0);
			activity.expandableView.setAnimation(activity.scaleAnimation);			
			// The duration is set before the visibility change, which is what starts the
			// animation.
			activity.scaleAnimation.setDuration(200);
			activity.expandableView.setVisibility(View.VISIBLE);
			activity.expanded = true;
		}
		else
		{
			activity.expanderButton.setCompoundDrawablesWithIntrinsicBounds(activity
					.getResources().getDrawable(R.drawable.expander_ic_minimized),
					null, null, null);
			// Scales from full height to 0, pivoting at the top.
			activity.scaleAnimation = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0);
			// getHeight is read while the panel is still visible, so it is the expanded height.
			// After GONE the lower view moves up, and this slide brings it from its old position
			// to its new one.
			activity.translateAnimation = new TranslateAnimation(0, 0, activity.expandableView.getHeight(), 0);
			activity.expandableView.setAnimation(activity.scaleAnimation);
			activity.belowView.setAnimation(activity.translateAnimation);
			activity.scaleAnimation.setDuration(200);
			activity.translateAnimation.setDuration(200);
			// Visibility changes after both animations are attached and timed.
			activity.expandableView.setVisibility(View.GONE);
			activity.expanded = false;
		}
		
	}
}
