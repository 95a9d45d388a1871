/*
 * List adapter for the conference members. Rows are drawn with the platform's multiple-choice
 * layout, and only a chairman can interact with them. The adapter holds no checked state of its
 * own; memberData only decides which rows get the mark.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Checkable rows of the conference members, "name number" each. memberData holds the numbers
 * invited from this screen; those rows carry a "*" mark. Only the chairman can pick rows.
 */
public class ConferenceUserAdapter extends BaseAdapter
{
	private final boolean isChairman;
	private final List<String> memberData;
	private final Context context;
	/**
	 * Starts as an empty array, so the list shows no rows before setUsers is called.
	 */
	private ConferenceUserInfo[] users = new ConferenceUserInfo[0];
	
	public ConferenceUserAdapter(boolean isChairman, List<String> memberData, Context context)
	{
		this.isChairman = isChairman;
		this.memberData = memberData;
		this.context = context;
	}
	
	public void setUsers(ConferenceUserInfo[] users)
	{
		// The array is kept as given, not copied.
		this.users = users;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return users.length;
	}
	
	@Override
	public Object getItem(int position)
	{
		return users[position];
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public boolean areAllItemsEnabled()
	{
		// For anyone but the chairman every row is disabled, so nothing can be checked or clicked.
		return isChairman;
	}
	
	@Override
	public boolean isEnabled(int position)
	{
		return isChairman;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView view = (TextView) convertView;
		if (view == null)
			view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		ConferenceUserInfo user = users[position];
		// A linear equals lookup in memberData: user Li with number 8001 shows as "Li 8001 *" when
		// invited, otherwise as "Li 8001".
		String mark = memberData.contains(user.number) ? " *" : "";
		view.setText(user.name + " " + user.number + mark);
		return view;
	}
}
