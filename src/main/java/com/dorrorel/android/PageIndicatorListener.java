/*
 * Keeps the two page indicators of the meeting screen's pager in step with the selected page.
 */
package com.dorrorel.android;

import android.support.v4.view.ViewPager;

import com.dorrorel.android.multicast.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener
{
	final AudioMeetingActivity activity;
	
	PageIndicatorListener(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position)
	{
		// Only positions 0 and 1 change the dots; any other position leaves both as they are.
		switch (position)
		{
		case 0:
			// Each case focuses one dot and unfocuses the other, so exactly one dot shows focused
			// after pages 0 or 1.
			activity.firstPageIndicator.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.page_focused));
			activity.secondPageIndicator.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.page_unfocused));
			break;

		case 1:
			activity.secondPageIndicator.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.page_focused));
			activity.firstPageIndicator.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.page_unfocused));
			break;
		}
	}

	/**
	 * An empty method the OnPageChangeListener interface requires; scroll state is not used.
	 */
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}
}
