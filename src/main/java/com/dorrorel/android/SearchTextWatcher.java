/*
 * On each edit the whole stored list is filtered again and handed to the adapter with the display
 * option; the other two callbacks do nothing.
 */
package com.dorrorel.android;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only the stored messages that contain the search text.
 */
class SearchTextWatcher implements TextWatcher
{
	final SimpleMessageActivity activity;
	
	SearchTextWatcher(SimpleMessageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		String text = s.toString();
		List matched = new ArrayList();
		for (Object message : activity.messages)
		{
			// Case-sensitive substring test on each message's string form; empty search text
			// matches every message.
			if (String.valueOf(message).contains(text))
				matched.add(message);
		}
		activity.adapter.setMessages(matched, activity.globalData.messageDisplayOption);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}
}
