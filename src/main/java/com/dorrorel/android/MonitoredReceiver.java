/*
 * Dispatches the broadcasts MonitoredActivity registers for. Unlike the viewer, a successful
 * av.connect changes nothing here. Only a 40104 result, or a missing one, which defaults to it,
 * leads to HangupFailOkListener.
 */
package com.dorrorel.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.GlobalData;

/**
 * Watched-side events: the end closes the screen; monitor.set.control is answered with this side's
 * control ability (3: closer and farther; 0 when the servers' capabilities lack control);
 * monitor.control.state shows the viewer's request (Control 1 closer, 2 farther).
 */
class MonitoredReceiver extends BroadcastReceiver
{
	final MonitoredActivity activity;
	
	MonitoredReceiver(MonitoredActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if(action.equals("com.dorrorel.android.multicast.msg.Monitor.end") || action.equals("com.dorrorel.android.multicast.msg.Monitor.hangup"))
		{
			activity.finish();
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.av.connect"))
		{
			activity.removeStickyBroadcast(intent);
			if(intent.getIntExtra("result", 40104) == 40104)
				HangupFailOkListener.show(activity, activity.hangupButton);
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.monitor.set.control"))
		{
			// 3 sets both bits the viewer tests with & 1 and & 2, so both its buttons enable,
			// while 0 disables both. The flag is read at each query, not once.
			activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.monitor.set.control.reply")
					.putExtra("Ability", ((GlobalData) activity.getApplication()).controlUnsupported ? 0 : 3));
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.monitor.control.state"))
		{
			// A missing Control, or any value other than 1 and 2, leaves the last text in place.
			int control = intent.getIntExtra("Control", 0);
			if(control == 1)
				activity.controlText.setText(R.string.CallsTextControlCloser);
			else if(control == 2)
				activity.controlText.setText(R.string.CallsTextControlFarther);
		}
	}
}
