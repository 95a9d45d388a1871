/*
 * Forgets the stored credentials both in memory and in TV2TEL.props, broadcasts a logout request,
 * and closes the hosting activity.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;

import com.dorrorel.android.util.PropertiesStore;
import com.dorrorel.android.util.SettingAction;

import java.util.Properties;

/**
 * Logs out for good: the saved account is forgotten, so the next start asks for a number again,
 * the service logs out (without "Stay"), and the main screen is left.
 */
class LogoutListener implements SettingAction {
	final SimpleSettingActivity activity;
	
	LogoutListener(SimpleSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void perform() {
		activity.globalData.userId = null;
		activity.globalData.userPassword = null;
		Properties props = PropertiesStore.load(activity, "TV2TEL.props");
		props.remove("UserId");
		props.remove("UserPwd");
		PropertiesStore.save(activity, props, "TV2TEL.props");
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.logout"));
		// Inside a tab host the parent is finished, so the whole tabbed screen closes; started on
		// its own, the setting screen closes itself.
		Activity host = activity.getParent();
		if (host == null)
			host = activity;
		host.finish();
	}
}
