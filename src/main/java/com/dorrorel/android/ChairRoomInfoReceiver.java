/*
 * Fills the chair screen's three info fields from the first room-info broadcast and enables the
 * enter button once they are filled.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class ChairRoomInfoReceiver extends BroadcastReceiver
{
	final AudioMeetingChairActivity activity;
	
	public ChairRoomInfoReceiver(AudioMeetingChairActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String Action = intent.getAction();
		Bundle data = intent.getExtras();
		// the page keeps its own room info; a meeting's (once in it) is not the page's
		if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.roominfo.ready") && activity.audioMeetingInfo == null)
		{
			Log.i("AUDIOMEETINGCHAIR", "audiomeeting 213..........");
			
			// A null array leaves audioMeetingInfo null, so a later broadcast can still fill it. A
			// non-null array needs at least three entries for indices 0 to 2.
			activity.audioMeetingInfo = data.getStringArray("AudioMeetingInfo");
			if(activity.audioMeetingInfo != null)
			{
				activity.firstInfoText.setText(activity.audioMeetingInfo[0]);
				activity.secondInfoText.setText(activity.audioMeetingInfo[1]);
				activity.thirdInfoText.setText(activity.audioMeetingInfo[2]);
				// Enabling comes last, after the three fields show the room info.
				activity.enterButton.setEnabled(true);
			}
		}

	}
}
