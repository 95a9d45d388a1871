/*
 * perform returns right after sending the account query broadcast and keeps no state, so it can be
 * performed any number of times.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.SettingAction;

/**
 * Asks the service for the account query, the action it registers for that.
 */
class RechargeQueryListener implements SettingAction {
	final SimpleSettingActivity activity;
	
	RechargeQueryListener(SimpleSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void perform() {
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.account.query"));
	}
}
