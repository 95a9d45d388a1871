/*
 * Serves a fixed array of views to a ViewPager, with each view acting as its own page key.
 */
package com.dorrorel.android.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of a ViewPager that are fixed views, all built up front.
 */
public class ViewPagerAdapter extends PagerAdapter
{
	private final View[] pages;
	
	public ViewPagerAdapter(View... pages)
	{
		this.pages = pages;
	}
	
	@Override
	public int getCount()
	{
		return pages.length;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The view itself is returned as the key, which is why isViewFromObject compares by
		// identity.
		container.addView(pages[position]);
		return pages[position];
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// Detached views stay in pages, so instantiateItem can add the same view again later.
		container.removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
