package com.dorrorel.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the message screen from a row of the message tab.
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
		activity.startActivity(new Intent(activity, ContactMessageBrowserActivity.class));
	}
}
