package com.dorrorel.android;

import android.content.DialogInterface;

class AvConnectFailOkListener implements android.content.DialogInterface.OnClickListener
{
	final CallStatusReceiver receiver;
	
	AvConnectFailOkListener(CallStatusReceiver callstatusreceiver)
	{
		super();
		this.receiver = callstatusreceiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		receiver.activity.hangupButton.performClick();
		receiver.activity.finish();
	}

}
