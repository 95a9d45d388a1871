/*
 * Reacts to the broadcasts MonitorActivity registers for, updating its package-visible views or
 * closing it. Control follows a fixed order. First, an av.connect with a result other than 40104
 * sets the status and sends monitor.query.control. Only that query's reply then enables the
 * request buttons. Office actions come from a joined multicast and end in a dialog whose OK goes
 * through HangupFailOkListener.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.multicast.R;

/**
 * Viewer events: the end closes the screen; a connected picture asks the watched side's control
 * ability (Ability: 1 closer, 2 farther, 3 both, 0 none), which enables the request buttons.
 */
class MonitorReceiver extends BroadcastReceiver
{
	final MonitorActivity activity;
	
	MonitorReceiver(MonitorActivity activity)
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
			// A missing result defaults to 40104, so an av.connect without one is handled like a
			// failed connection.
			if(intent.getIntExtra("result", 40104) == 40104)
				HangupFailOkListener.show(activity, activity.hangupButton);
			else
			{
				activity.statusText.setText(R.string.CallsTextConnected);
				activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.monitor.query.control"));
			}
		}
		else if(action.equals("com.dorrorel.android.multicast.msg.monitor.query.control.reply"))
		{
			// The bits are tested separately: 2 enables only farther, 3 enables both, and a
			// missing extra gives 0, disabling both.
			int ability = intent.getIntExtra("Ability", 0);
			activity.closerButton.setEnabled((ability & 1) != 0);
			activity.fartherButton.setEnabled((ability & 2) != 0);
		}
		else if(action.startsWith("com.dorrorel.android.multicast.msg.Office."))
		{
			// a refused multicast or its end: told, then OK hangs up (back to NORMAL) and closes
			activity.removeStickyBroadcast(intent);
			// Chosen by suffix: number.full uses a fixed literal message, password.wrong
			// DialogWrong, chairmanisleave DialogLoginOut, and anything else (chairman.nologin)
			// DialogNoLogin.
			new AlertDialog.Builder(activity)
				.setTitle(R.string.DialogTitleInfo)
				.setMessage(action.endsWith("full") ? "会议人数已满" : activity.getString(action.endsWith("wrong")
						? R.string.DialogWrong : action.endsWith("leave") ? R.string.DialogLoginOut : R.string.DialogNoLogin))
				.setPositiveButton(R.string.DialogButtonOK, new HangupFailOkListener(activity, activity.hangupButton))
				.show();
		}
	}
}
