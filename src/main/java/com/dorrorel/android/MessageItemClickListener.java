/*
 * Opens ContactMessageBrowserActivity for the contact of the tapped row, read from the adapter's
 * ChatRecord at that position.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.ChatRecord;

/**
 * Opens the chat with the contact of a row of the message tab.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener
{
	final SimpleMessageActivity activity;
	
	MessageItemClickListener(SimpleMessageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The cast requires the list adapter to hold ChatRecord items; the Contact extra carries
		// the contact string of the record's message.
		ChatRecord record = (ChatRecord) parent.getItemAtPosition(position);
		activity.startActivity(new Intent(activity, ContactMessageBrowserActivity.class)
				.putExtra("Contact", record.getMessage().getContact()));
	}
}
