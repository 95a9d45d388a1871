/*
 * Call-log list entry that pairs the calllog row id with its record and orders itself for display.
 */
package com.dorrorel.android.util;

/**
 * One row of the call-log list: the calllog row id and its record. Sorts newest first.
 */
public class CallLogItem implements Comparable<CallLogItem>
{
	private final long id;
	private final CallRecord record;

	public CallLogItem(long id, CallRecord record)
	{
		this.id = id;
		this.record = record;
	}

	public long getId()
	{
		return id;
	}

	public CallRecord getRecord()
	{
		return record;
	}

	@Override
	public int compareTo(CallLogItem other)
	{
		// Swapping the operands sorts larger times first. On equal times the larger id comes
		// first: ids 5 and 7 at the same time sort as 7, then 5.
		int c = Long.compare(other.record.getTime(), record.getTime());
		return c != 0 ? c : Long.compare(other.id, id);
	}
}
