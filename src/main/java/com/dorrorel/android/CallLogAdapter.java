/*
 * Backs the call-log ListView with a plain list that setRows replaces whole, whether from
 * CallLogActivity.reloadLogs or from the filter's published results. getView inflates the platform
 * two-line row and picks the text by the item's class. Contacts show their name (or their number)
 * plus online or offline status from appState.contactResults, and every other row is treated as a
 * CallLogItem. CallLogFilter sets the filtering flag while it builds rows on its worker thread and
 * clears it when it publishes.
 */
package com.dorrorel.android;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.CallLogItem;
import com.dorrorel.android.util.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the call-log list: ContactItem (name, number and presence) and CallLogItem (number and time).
 * Its filter reloads the rows from the loaded logs off the main thread.
 */
class CallLogAdapter extends BaseAdapter implements Filterable
{
	/**
	 * Needed for the inflater, the string resources and the appState lookups in getView.
	 */
	final CallLogActivity activity;
	
	CallLogAdapter(CallLogActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Starts empty, so getCount is 0 before the first setRows.
	 */
	List rows = new ArrayList();
	/**
	 * volatile because the filter writes it on its worker thread while isFiltering may read it
	 * from another.
	 */
	volatile boolean filtering;
	private CallLogFilter filter;
	
	void setRows(List rows)
	{
		// Keeps the given list itself, so callers must not change it after handing it over.
		this.rows = rows;
		notifyDataSetChanged();
	}
	
	boolean isFiltering()
	{
		return filtering;
	}
	
	@Override
	public Filter getFilter()
	{
		// Created on first use and then reused, so all callers share one filter.
		if(filter == null)
			filter = new CallLogFilter(this);
		return filter;
	}
	
	@Override
	public int getCount()
	{
		return rows.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return rows.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so they change whenever the rows are replaced.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		// Reuses the recycled row when one is given; both row kinds share one layout, so any
		// recycled view fits.
		if(view == null)
			view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		TextView text1 = (TextView) view.findViewById(android.R.id.text1);
		TextView text2 = (TextView) view.findViewById(android.R.id.text2);
		Object item = rows.get(position);
		if(item instanceof ContactItem)
		{
			ContactItem ci = (ContactItem) item;
			text1.setText(ci.getName() != null ? ci.getName() : ci.getNumber());
			// Boolean.TRUE.equals treats a missing or null entry as offline.
			boolean online = Boolean.TRUE.equals(activity.appState.contactResults.get(ci.getNumber()));
			text2.setText(ci.getNumber() + " " + activity.getString(online ? R.string.StatusOnline : R.string.StatusOffline));
		}
		else
		{
			// Any row that is not a ContactItem is cast to CallLogItem; any other type throws
			// ClassCastException here.
			CallLogItem cli = (CallLogItem) item;
			text1.setText(cli.getRecord().getNumber());
			text2.setText(DateFormat.format("yyyy-MM-dd kk:mm", cli.getRecord().getTime()));
		}
		return view;
	}
}
