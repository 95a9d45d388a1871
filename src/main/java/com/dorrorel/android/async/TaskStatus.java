/*
 * Moves only forward, PENDING then RUNNING then FINISHED, as BaseTask sets it.
 */
package com.dorrorel.android.async;

/** The stage a BaseTask is in, as android.os.AsyncTask.Status. */
public enum TaskStatus
{
	PENDING,
	RUNNING,
	FINISHED
}
