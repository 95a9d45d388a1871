/*
 * Refreshes the call-log list through Android's Filter machinery. performFiltering runs on the
 * filter's worker thread and rebuilds the rows with CallLogActivity.collectRows, and
 * publishResults, on the UI thread, hands them to the adapter. The adapter's filtering flag stays
 * true from the start of the rebuild until the new rows are set.
 */
package com.dorrorel.android;

import android.widget.Filter;

import java.util.List;

/**
 * Reads the rows again (the constraint is unused) and hands them to the adapter.
 */
class CallLogFilter extends Filter
{
	final CallLogAdapter adapter;
	
	CallLogFilter(CallLogAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	protected FilterResults performFiltering(CharSequence constraint)
	{
		adapter.filtering = true;
		List rows = adapter.activity.collectRows();
		FilterResults results = new FilterResults();
		results.values = rows;
		// count only mirrors the list size; publishResults reads values alone.
		results.count = rows.size();
		return results;
	}
	
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results)
	{
		// values is always the list built in performFiltering, so this cast holds.
		adapter.setRows((List) results.values);
		adapter.filtering = false;
	}
}
