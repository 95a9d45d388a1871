/*
 * Dispatches OutgoingCallActivity's broadcasts; every action except talk.wait closes the screen.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorrorel.android.multicast.R;

/**
 * Ringing shows on talk.wait; the dial reply closes the screen (519 = answered, anything else
 * failed and is shown); talk.end and talk.hangup close it.
 */
class OutgoingCallReceiver extends BroadcastReceiver
{
	final OutgoingCallActivity activity;
	
	OutgoingCallReceiver(OutgoingCallActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if(action.equals("com.dorrorel.android.multicast.msg.talk.wait"))
		{
			activity.statusText.setText(R.string.CallsTextRinging);
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.dial.reply"))
		{
			// Removed so a later dialing screen does not receive this reply when it registers.
			activity.removeStickyBroadcast(intent);
			// A missing result counts as 0, so it is shown as a failure with code 0 before
			// closing.
			int result = intent.getIntExtra("result", 0);
			if(result != 519)
				Toast.makeText(activity, activity.getString(R.string.CallsToastDialFailed, result), Toast.LENGTH_SHORT).show();
			activity.finish();
		}
		else
		{
			// Reached only by talk.end and talk.hangup, the other two registered actions.
			activity.finish();
		}
	}
}
