/*
 * Handles the main screen's broadcasts. A locale change rebuilds the tabs, a title update shows
 * the app name or the decrypted account number, the first room-info array is stored, and a network
 * check calls checkNetwork.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.AccountInfo;

class MainActivityReceiver extends BroadcastReceiver
{
	final AudioMeetingMainActivity activity;
	
	MainActivityReceiver(AudioMeetingMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if(action.equals("com.dorrorel.android.multicast.msg.locale"))
		{
			// The tab index is saved because setupTabs rebuilds the tabs; restoring it keeps the
			// user on the same tab.
			int currentTab = activity.tabHost.getCurrentTab();
			activity.setupTabs();
			activity.tabHost.setCurrentTab(currentTab);
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.title.update"))
		{
			// An identity comparison, so only the AccountInfo.EMPTY object itself shows the plain
			// app name.
			if (activity.session.account == AccountInfo.EMPTY)
				activity.setTitle(R.string.app_name);
			else
				activity.setTitle(
						activity.getString(R.string.label, AccountCrypto.decrypt(activity.session.account.number)));
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.audiomeeting.roominfo.ready") && activity.audioMeetingInfo == null)
			activity.audioMeetingInfo = intent.getStringArrayExtra("AudioMeetingInfo");
		else if(action.equals("com.dorrorel.android.multicast.msg.check.network"))
		{
			activity.checkNetwork();
		}
	}
}
