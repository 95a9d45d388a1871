/*
 * Setting action that opens SettingsActivityGroup with the Id extra "Traffic", clearing any
 * activities above an existing instance of it in the task.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.SettingAction;

class TrafficSettingAction implements SettingAction {
	final SimpleSettingActivity activity;
	
	TrafficSettingAction(SimpleSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void perform() {
		activity.startActivity(new Intent(activity, SettingsActivityGroup.class)
	        .putExtra("Id", "Traffic")
	        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
		    Intent.FLAG_ACTIVITY_NO_USER_ACTION));		
	}
}
