/*
 * Status moves from PENDING to RUNNING on execute, and to FINISHED after the main-thread callback
 * has run. Cancellation is a flag checked twice: before the background work starts and again
 * before the callback is chosen.
 */
package com.dorrorel.android.async;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground on a thread of its own, then onPostExecute (or onCancelled) on the main
 * thread, as android.os.AsyncTask does. Each task has its own thread, so a task that waits does not
 * hold up the others. The params array is handed on unchanged.
 */
public abstract class BaseTask
{
	private volatile TaskStatus status = TaskStatus.PENDING;
	private volatile boolean cancelled;
	/**
	 * Kept only so cancel can interrupt it; it is null until execute.
	 */
	private Thread thread;
	private final Handler handler = new Handler(Looper.getMainLooper());

	protected abstract Object doInBackground(Object params[]);

	protected void onPostExecute(Object result)
	{
	}

	protected void onCancelled(Object result)
	{
	}

	public final TaskStatus getStatus()
	{
		return status;
	}

	public final BaseTask execute(final Object... params)
	{
		status = TaskStatus.RUNNING;
		thread = new Thread()
		{
			@Override
			public void run()
			{
				// A task cancelled before its thread starts skips doInBackground and passes null
				// to onCancelled.
				final Object result = cancelled ? null : doInBackground(params);
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (cancelled)
							onCancelled(result);
						else
							onPostExecute(result);
						status = TaskStatus.FINISHED;
					}
				});
			}
		};
		thread.start();
		return this;
	}

	public final boolean cancel(boolean mayInterruptIfRunning)
	{
		// A second cancel, or a cancel after the callback has run, returns false.
		if (status == TaskStatus.FINISHED || cancelled)
			return false;
		cancelled = true;
		if (mayInterruptIfRunning && thread != null)
			thread.interrupt();
		return true;
	}
}
