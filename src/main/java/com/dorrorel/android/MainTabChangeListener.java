/*
 * Refreshes the title's visibility in SimpleMainActivity whenever the selected tab changes,
 * whatever the tab id.
 */
package com.dorrorel.android;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener
{
	final SimpleMainActivity activity;
	
	MainTabChangeListener(SimpleMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(String tabId)
	{
		activity.updateTitleVisibility();
	}
}
