/*
 * Setting-list action that opens MainActivityGroup with the Id extra "Account", clearing any
 * activities above an existing instance of it in the task.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.SettingAction;

class AccountSettingAction implements SettingAction {
	final SimpleSettingActivity activity;
	
	AccountSettingAction(SimpleSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void perform() {
		activity.startActivity(new Intent(activity, MainActivityGroup.class)
	        .putExtra("Id", "Account")
	        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
		    Intent.FLAG_ACTIVITY_NO_USER_ACTION));		
	}
}
