package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.multicast.R;

public class CallStatusReceiver extends BroadcastReceiver
{
	final IncomingCallActivity activity;
	
	public CallStatusReceiver(IncomingCallActivity incomingcallactivity)
	{
		super();
		this.activity = incomingcallactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
	    String msg = intent.getAction();
	    if ((msg.equals("com.dorrorel.android.multicast.msg.talk.end")) || (msg.equals("com.dorrorel.android.multicast.msg.talk.hangup")))
	    {
	    	activity.removeStickyBroadcast(intent);
	    	activity.finish();
	    } 
	    else if (msg.equals("com.dorrorel.android.multicast.msg.av.connect"))
	    {
	    	int i = intent.getIntExtra("result", 40104);
	    	if (i == 40104)
	    	{
	    		activity.removeStickyBroadcast(intent);
	    		if (!activity.isFinishing())
	    		{
	    			new AlertDialog.Builder(activity)
	    				.setTitle(R.string.DialogTitleInfo)
	    				.setMessage(R.string.DialogMessageAvConnectFailed)
	    				.setPositiveButton(R.string.DialogButtonOK, new AvConnectFailOkListener(this))
	    				.show();
	    		}
	    	}
	    }
	    else if (msg.equals("com.dorrorel.android.multicast.msg.av.setband"))
	    {
	    	int i = intent.getIntExtra("result", 40108);
	    	if (i == 40108)
	    	{
	    		activity.removeStickyBroadcast(intent);
	    		if (!activity.isFinishing())
	    		{
	    			new AlertDialog.Builder(activity)
	    				.setTitle(R.string.DialogTitleInfo)
	    				.setMessage(R.string.DialogMessageAvConnectFailed)
	    				.setPositiveButton(R.string.DialogButtonOK, new AvSetBandFailOkListener(this))
	    				.show();
	    		}
	    	}
	    }
	}

}
