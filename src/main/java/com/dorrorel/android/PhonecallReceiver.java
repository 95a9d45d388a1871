/*
 * Turns call broadcasts into changes on the talking screen, reading its views and timer directly
 * through the activity reference. Every branch except the end ones first removes its sticky
 * broadcast, so a receiver registered later does not handle the same result again.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.dorrorel.android.multicast.R;

/**
 * Talking screen events: the end of the call closes it; av.connect starts the call time (40104 =
 * failed); av.setband 40108 = failed; talk.videoon/off show or hide the peer's video.
 */
class PhonecallReceiver extends BroadcastReceiver
{
	final PhonecallActivity activity;
	
	PhonecallReceiver(PhonecallActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if(action.equals("com.dorrorel.android.multicast.msg.talk.end") || action.equals("com.dorrorel.android.multicast.msg.talk.hangup"))
		{
			activity.finish();
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.av.connect"))
		{
			activity.removeStickyBroadcast(intent);
			// The default is the failure code, so a connect broadcast with no result counts as
			// failed.
			if(intent.getIntExtra("result", 40104) == 40104)
				HangupFailOkListener.show(activity, activity.hangupButton);
			else
			{
				activity.statusText.setText(R.string.CallsTextTalking);
				// Without a time extra the base is now, so the timer starts at zero rather than at
				// the connect time.
				activity.callTimer.setBase(intent.getLongExtra("time", SystemClock.elapsedRealtime()));
				activity.callTimer.start();
			}
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.av.setband"))
		{
			activity.removeStickyBroadcast(intent);
			// The same default rule as for connect applies: a missing result counts as failed.
			if(intent.getIntExtra("result", 40108) == 40108)
				HangupFailOkListener.show(activity, activity.hangupButton);
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.talk.videoon"))
		{
			activity.removeStickyBroadcast(intent);
			activity.remoteVideo.setVisibility(View.VISIBLE);
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.talk.videooff"))
		{
			activity.removeStickyBroadcast(intent);
			activity.remoteVideo.setVisibility(View.GONE);
		}
	}
}
