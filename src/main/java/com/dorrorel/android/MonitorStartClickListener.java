/*
 * Collects the monitor request from the page's fields at click time and broadcasts it; the outcome
 * returns as Monitor.reply to MonitorMainReceiver.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.multicast.R;

/**
 * Asks to watch the typed number: Monitor with Target, Pwd and Camera (0 back, 1 front).
 */
class MonitorStartClickListener implements View.OnClickListener
{
	final MonitorMainActivity activity;
	
	MonitorStartClickListener(MonitorMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		// Any other checked id, including none at all, gives 0, the back camera.
		int camera = activity.cameraGroup.getCheckedRadioButtonId() == R.id.RadioCameraFront ? 1 : 0;
		// Target and Pwd go out as typed, empty or not; no check is made here.
		activity.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Monitor")
				.putExtra("Target", activity.targetEdit.getText().toString())
				.putExtra("Pwd", activity.passwordEdit.getText().toString())
				.putExtra("Camera", camera));
	}
}
