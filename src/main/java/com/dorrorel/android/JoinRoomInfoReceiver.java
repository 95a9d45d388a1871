/*
 * Handles two broadcasts for the join screen. The first room-info broadcast enables the join and
 * fast-conference buttons. A chairman.nologin notice is sent on as chairman.nologins for the
 * meeting screen.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class JoinRoomInfoReceiver  extends BroadcastReceiver
{
	final AudioMeetingJoinActivity activity;
	
	public JoinRoomInfoReceiver(AudioMeetingJoinActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String Action=intent.getAction();
    	Bundle data=intent.getExtras();
    	
    	// the page keeps its own room info; a meeting's (once in it) is not the page's
    	if (Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.roominfo.ready") && activity.audioMeetingInfo == null)
    	{
    		Log.i("AUDIOMEETINGJOIN", "audiomeeting 213..........");
    		// A null array keeps audioMeetingInfo null, so the buttons stay as they were and a
    		// later broadcast can still fill it.
    		activity.audioMeetingInfo = data.getStringArray("AudioMeetingInfo");
    		if(activity.audioMeetingInfo != null)
    		{
    			activity.joinButton.setEnabled(true);
    			activity.fastConferButton.setEnabled(true); 
    		}
    	}
    	else if(Action.equals("com.dorrorel.android.multicast.msg.audiomeeting.chairman.nologin"))
    	{
    		// forward to the meeting screen, which shows the dialog
    		 Intent forwardIntent = new Intent("com.dorrorel.android.multicast.msg.audiomeeting.chairman.nologins");
    		 // Limited to this app's package, like the other internal broadcasts.
    		 forwardIntent.setPackage(activity.getPackageName());

			activity.sendBroadcast(forwardIntent);
    	}
	}
}
