/*
 * Immutable call-log entry: the peer number and the start time in epoch milliseconds, which
 * CallLogItem sorts on.
 */
package com.dorrorel.android.util;

/**
 * One call-log entry: the peer number and the call's start time (ms).
 */
public class CallRecord
{
	private final String number;
	private final long time;

	public CallRecord(String number, long time)
	{
		this.number = number;
		this.time = time;
	}

	public String getNumber()
	{
		return number;
	}

	public long getTime()
	{
		return time;
	}
}
