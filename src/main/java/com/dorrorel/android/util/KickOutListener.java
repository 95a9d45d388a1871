/*
 * Click handler that broadcasts a kickout intent, with this listener's participant number in the
 * VSirNum extra, through the holder's context; it keeps no state and changes no views.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class KickOutListener implements View.OnClickListener {
	private final String sirNum;
	final MeetingHolder holder;

	KickOutListener(MeetingHolder holder, String sirNum) {
		super();
		this.holder = holder;
		this.sirNum = sirNum;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(
				"com.dorrorel.android.multicast.msg.audiomeeting.kickout");
		final Bundle bundle = new Bundle();
		bundle.putString("VSirNum", sirNum);
		intent.putExtras(bundle);
		holder.context.sendBroadcast(intent);

	}
}
