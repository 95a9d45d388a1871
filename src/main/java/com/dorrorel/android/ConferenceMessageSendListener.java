/*
 * Checks the message box text and drops it if empty. Otherwise it broadcasts the text, appends a
 * local entry with the own account number, an empty second field and the current time, refreshes
 * the adapter, scrolls to the new row and clears the box.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

import com.dorrorel.android.util.ConferenceMessage;
import com.dorrorel.android.util.ConferenceMessageItem;

import java.util.Date;

/**
 * Sends the typed text to the conference (Office.message.send, extra IofficeMessage) and adds it
 * to the own message list.
 */
class ConferenceMessageSendListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceMessageSendListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		String text = activity.messageEdit.getText().toString();
		// Only an empty string is dropped; text of spaces alone is sent, since it is not trimmed.
		if (text.length() == 0)
			return;
		Intent intent = new Intent("com.dorrorel.android.multicast.msg.Office.message.send");
		intent.putExtra("IofficeMessage", text);
		activity.sendBroadcast(intent);
		activity.messages.add(new ConferenceMessageItem(new ConferenceMessage(
				activity.application.account.number, "", text, new Date())));
		activity.messageAdapter.setMessages(activity.messages);
		// size() - 1 is the index of the entry just added, and the list cannot be empty at this
		// point.
		activity.messageList.setSelection(activity.messages.size() - 1);
		activity.messageEdit.setText("");
	}
}
