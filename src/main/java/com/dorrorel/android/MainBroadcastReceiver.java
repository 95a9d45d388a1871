/*
 * Dispatches four broadcast actions for SimpleMainActivity, each touching only the activity's
 * tabs, title or prompt; any other action is ignored.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.AccountUtil;

/**
 * Handles app-wide events on the simple main tab screen.
 */
class MainBroadcastReceiver extends BroadcastReceiver
{
	final SimpleMainActivity activity;
	
	MainBroadcastReceiver(SimpleMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if (action.equals("com.dorrorel.android.multicast.msg.locale"))
		{
			// The tabs are rebuilt in the new locale; the user stays on the same tab.
			int currentTab = activity.tabHost.getCurrentTab();
			activity.setupTabs();
			activity.tabHost.setCurrentTab(currentTab);
		}
		else if (action.equals("com.dorrorel.android.multicast.msg.title.update"))
		{
			// Same title rule as MainActivity: the app name without an account, otherwise the
			// display name of the account number.
			if (activity.globalData.account == AccountInfo.EMPTY)
				activity.setTitle(R.string.app_name);
			else
				activity.setTitle(activity.getString(
						R.string.label,
						AccountUtil.displayName(activity.globalData.account.number)));
		}
		else if (action.equals("com.dorrorel.android.multicast.msg.check.network"))
		{
			activity.updateTitleVisibility();
		}
		else if (action.equals("com.dorrorel.android.multicast.msg.reminder"))
		{
			// The reminder is sticky, so it is removed first; otherwise it would be delivered
			// again to receivers registered later. The prompt then shows only when
			// globalData.prompt is set.
			activity.removeStickyBroadcast(intent);
			if (activity.globalData.prompt)
				activity.showNotBindPrompt();
		}
	}
}
