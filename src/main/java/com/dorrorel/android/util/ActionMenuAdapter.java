/*
 * List adapter that draws action menu items as single-line text rows and tells the list which rows
 * can be clicked. Callers supply the items with setItems; a chosen row's ActionMenuItem is reached
 * through getItem.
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
 * Rows of an action menu dialog: one label per ActionMenuItem; a disabled item cannot be chosen.
 */
public class ActionMenuAdapter extends BaseAdapter
{
	private final Context context;
	private List<ActionMenuItem> items = new ArrayList<ActionMenuItem>();
	
	public ActionMenuAdapter(Context context)
	{
		this.context = context;
	}
	
	public void setItems(List<ActionMenuItem> items)
	{
		// The caller's list is kept as given, not copied, so later changes to it appear at the
		// next redraw; notifyDataSetChanged asks the attached list to redraw now.
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public boolean areAllItemsEnabled()
	{
		// Returning false makes the list ask isEnabled for each row, which is how disabled items
		// become unclickable.
		return false;
	}
	
	@Override
	public boolean isEnabled(int position)
	{
		return items.get(position).isEnabled();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row is reused when the list offers one; otherwise a new row is inflated from
		// the platform's one-line layout, whose root is a TextView, so the cast holds.
		TextView view = (TextView) convertView;
		if (view == null)
			view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		ActionMenuItem item = items.get(position);
		view.setText(item.getLabel());
		// The row is greyed as well as made unclickable, so disabled items look different.
		view.setEnabled(item.isEnabled());
		return view;
	}
}
