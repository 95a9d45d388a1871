/*
 * Turns bind-account reply broadcasts into toast messages on the owning BindAccountActivity. The
 * integer "result" extra picks one of three string resources. Any other code, and any other
 * action, produces nothing.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrorel.android.multicast.R;

public class BindAccountReceiver extends BroadcastReceiver
{
	final BindAccountActivity activity;
	public BindAccountReceiver(BindAccountActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		Bundle extras = intent.getExtras();
		
		if (action.equals("com.dorrorel.android.multicast.msg.bind.account.reply"))
		{
			// getInt returns 0 when "result" is absent, which matches none of the codes below, so
			// no toast is shown.
			int result = extras.getInt("result");
			if(result == 40155)
			{
				Toast.makeText(activity, R.string.DialogMessageBindSuccessfully, Toast.LENGTH_LONG).show();
			}
			else if(result == 40156)
			{
				Toast.makeText(activity, R.string.DialogMessageBindFailed, Toast.LENGTH_LONG).show();
			}
			else if(result == 40133)
			{
				Toast.makeText(activity, R.string.DialogMessageBindFailedBinded, Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
