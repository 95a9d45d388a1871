/*
 * Decides on each click, from the current login state, whether a main entry opens its screen
 * directly.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrorel.android.util.GlobalData;

/**
 * Opens the screen of one entry. An entry with a loginTarget (see RegisterLoginReceiver) opens the
 * register/login screen instead while logged out, which opens that screen after the login.
 */
class MainEntryClickListener implements View.OnClickListener
{
	final Activity activity;
	private final Class target;
	private final int loginTarget;
	
	MainEntryClickListener(Activity activity, Class target, int loginTarget)
	{
		this.activity = activity;
		this.target = target;
		this.loginTarget = loginTarget;
	}
	
	@Override
	public void onClick(View v)
	{
		GlobalData globalData = (GlobalData) activity.getApplication();
		// Example: with loginTarget 3 and no login, 3 is stored in globalData and the
		// register/login screen opens; once logged in, the same click opens the target.
		if (loginTarget != 0 && !globalData.loggedIn)
		{
			globalData.loginTarget = loginTarget;
			activity.startActivity(new Intent(activity, SimpleRegisterLoginActivity.class));
		}
		else
			activity.startActivity(new Intent(activity, target));
	}
}
