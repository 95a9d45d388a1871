/*
 * Reacts to call-status broadcasts for an IncomingCallActivity. Talk end or talk hang-up closes
 * the activity. A failure result on av.connect or av.setband shows an info dialog whose OK button
 * hangs up and closes the activity. Each handled intent is removed as a sticky broadcast, so a
 * later registration does not receive it again.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.multicast.R;

public class CallStatusReceiver extends BroadcastReceiver
{
	final IncomingCallActivity activity;
	
	public CallStatusReceiver(IncomingCallActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
	    String action = intent.getAction();
	    if ((action.equals("com.dorrorel.android.multicast.msg.talk.end")) || (action.equals("com.dorrorel.android.multicast.msg.talk.hangup")))
	    {
	    	activity.removeStickyBroadcast(intent);
	    	activity.finish();
	    } 
	    else if (action.equals("com.dorrorel.android.multicast.msg.av.connect"))
	    {
	    	// A missing result extra defaults to the failure code itself, so an av.connect intent
	    	// without one counts as failed; any other value is ignored.
	    	int result = intent.getIntExtra("result", 40104);
	    	if (result == 40104)
	    	{
	    		activity.removeStickyBroadcast(intent);
	    		// The dialog is skipped once the activity is closing, so nothing is attached to a
	    		// window being torn down.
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
	    else if (action.equals("com.dorrorel.android.multicast.msg.av.setband"))
	    {
	    	int result = intent.getIntExtra("result", 40108);
	    	if (result == 40108)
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
