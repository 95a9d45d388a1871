/*
 * Click handler that flips one participant's speaking permission: it reads the shared panel state,
 * broadcasts a forbid or allow intent with the number in VSirNum, swaps the record icon and stores
 * the opposite state.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrorel.android.multicast.R;

class SpeakToggleListener implements View.OnClickListener {
	private final ControlPanel panel;
	private final String sirNum;
	final MeetingHolder holder;

	SpeakToggleListener(MeetingHolder holder, ControlPanel panel, String sirNum) {
		super();
		this.holder = holder;
		this.panel = panel;
		this.sirNum = sirNum;
	}

	@Override
	public void onClick(View v) {
		final Intent intent;
		final Bundle bundle;

		// State 0 pairs with the record-on icon, so a click here forbids speaking; a state other
		// than 0 or 1 makes clicks do nothing.
		if (panel.state == 0) {
			// Send broadcast to disable
			intent = new Intent(
					"com.dorrorel.android.multicast.msg.audiomeeting.forbidsomeonespeak");
			bundle = new Bundle();
			bundle.putString("VSirNum", sirNum);
			intent.putExtras(bundle);
			holder.context.sendBroadcast(intent);
			// The icon changes as soon as the broadcast is sent, without waiting for any reply.
			panel.recordButton.setImageDrawable(holder.context.getResources()
					.getDrawable(R.drawable.btn_recordoff));
			// Setting 1 routes the next click to the allow branch, so clicks alternate.
			panel.state = 1;
		} else if (panel.state == 1) {
			// Send broadcast to enable
			intent = new Intent(
					"com.dorrorel.android.multicast.msg.audiomeeting.allowsomeonespeak");
			bundle = new Bundle();
			bundle.putString("VSirNum", sirNum);
			intent.putExtras(bundle);
			holder.context.sendBroadcast(intent);
			panel.recordButton.setImageDrawable(holder.context.getResources()
					.getDrawable(R.drawable.btn_recordon));
			panel.state = 0;
		}

	}
}
