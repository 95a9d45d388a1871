/*
 * Setting action that opens SettingsGridActivity with the Id extra "Settings", clearing any
 * activities above an existing instance of it in the task.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.SettingAction;

class SettingsGridAction implements SettingAction {
	final SimpleSettingActivity activity;
	
	SettingsGridAction(SimpleSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void perform() {
		activity.startActivity(new Intent(activity, SettingsGridActivity.class)
	        .putExtra("Id", "Settings")
	        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
		    Intent.FLAG_ACTIVITY_NO_USER_ACTION));		
	}
}
