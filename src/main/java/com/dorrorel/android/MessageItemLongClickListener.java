package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final SimpleMessageActivity activity;
	
	MessageItemLongClickListener(SimpleMessageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		return false;
	}
}
