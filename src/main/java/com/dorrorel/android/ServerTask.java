/*
 * A BaseTask whose background work returns null at once, with no post-execute step.
 */
package com.dorrorel.android;

import com.dorrorel.android.async.BaseTask;

// 服务器检测任务: started by TaskRestarter; nothing reads its result
class ServerTask extends BaseTask
{
	@Override
	protected Object doInBackground(Object params[])
	{
		return null;
	}
}
