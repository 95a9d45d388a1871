/*
 * Shows a list of messages as one text line each, rendering every entry through String.valueOf.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a message list, one line of text per message.
 */
public class MessageListAdapter extends BaseAdapter
{
	private final Context context;
	/**
	 * Starts empty so getCount is 0 before setMessages; setMessages stores the caller's list
	 * object, not a copy.
	 */
	private List messages = new ArrayList();
	
	public MessageListAdapter(Context context)
	{
		this.context = context;
	}
	
	public void setMessages(List messages, int displayOption)
	{
		setMessages(messages);
	}
	
	public void setMessages(List messages)
	{
		this.messages = messages;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return messages.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return messages.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A non-null convertView is a row this adapter inflated earlier, so it is already the
		// TextView from simple_list_item_1 and can be reused.
		TextView view = (TextView) convertView;
		if (view == null)
			view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		// String.valueOf prints a null entry as "null" instead of throwing.
		view.setText(String.valueOf(messages.get(position)));
		return view;
	}
}
