/*
 * Keeps the conference activity's two page indicator dots in step with a ViewPager by swapping
 * focused and unfocused drawables when a page is selected, while the scroll callbacks do nothing.
 */
package com.dorrorel.android;

import android.support.v4.view.ViewPager;

import com.dorrorel.android.multicast.R;

class ConferencePageChangeListener implements ViewPager.OnPageChangeListener {

	final ConferenceActivity activity;
	
	ConferencePageChangeListener(ConferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}

	// Highlights the indicator dot of the selected page
	@Override
	public void onPageSelected(int position) {

		// Only positions 0 and 1 have dots, and any other position leaves both dots unchanged.
		switch (position) {
		case 0:
			activity.firstPageDot.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_focused));
			activity.secondPageDot.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_unfocused));
			break;
		case 1:
			activity.secondPageDot.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_focused));
			activity.firstPageDot.setImageDrawable(activity.getResources().getDrawable(R.drawable.page_unfocused));
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
