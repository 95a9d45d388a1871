/*
 * Click handler for the Send button; it broadcasts first, then updates the local list shown by
 * messageAdapter.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.util.ConferenceMessage;
import com.dorrorel.android.util.ConferenceMessageItem;

import java.util.Date;

/**
 * Sends the typed text to the meeting (audiomeeting.send, extra AudioMeetingMessage) and adds it
 * to the own message list.
 */
class AudioMeetingSendListener implements View.OnClickListener
{
	final AudioMeetingActivity activity;
	
	AudioMeetingSendListener(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		String text = activity.messageEdit.getText().toString();
		// Only a wholly empty field is skipped; text of spaces alone is still sent.
		if (text.length() == 0)
			return;
		Intent intent = new Intent("com.dorrorel.android.multicast.msg.audiomeeting.send");
		intent.putExtra("AudioMeetingMessage", text);
		activity.sendBroadcast(intent);
		// The own account number is the sender and the time is now; the adapter is then given the
		// whole list, the view scrolls to the last entry, and the field is cleared.
		activity.messageList.add(new ConferenceMessageItem(new ConferenceMessage(
				activity.session.account.number, "", text, new Date())));
		activity.messageAdapter.setMessages(activity.messageList);
		activity.messageListView.setSelection(activity.messageList.size() - 1);
		activity.messageEdit.setText("");
	}
}
