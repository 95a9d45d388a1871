/*
 * Dispatches by action. remain.info moves the bar, continue asks the user, and every other action
 * shows a result toast and finishes the screen. Removing sticky copies keeps a later registration
 * from receiving the same result again.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorrorel.android.multicast.R;

/**
 * Follows the transfer: progress from the bytes remaining, and a toast and close at its end.
 * The sticky results are removed once handled.
 */
class FileTransferReceiver extends BroadcastReceiver
{
	final FileTransferActivity activity;
	
	FileTransferReceiver(FileTransferActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if (action.equals("com.dorrorel.android.multicast.msg.file.remain.info"))
		{
			// A zero size would divide by zero, so progress is shown only when the size is known.
			if (activity.fileSize > 0)
			{
				long remain = intent.getIntExtra("Remain", 0);
				// The arithmetic is done in long, so fileSize * 100 cannot overflow an int. For
				// example, size 2000 and remain 500 give (2000 - 500) * 100 / 2000 = 75.
				activity.progressBar.setProgress((int) ((activity.fileSize - remain) * 100 / activity.fileSize));
			}
		}
		else if (action.equals("com.dorrorel.android.multicast.msg.file.continue"))
		{
			activity.removeStickyBroadcast(intent);
			new AlertDialog.Builder(activity)
					.setTitle(R.string.DialogTitleInfo)
					.setMessage(R.string.DialogMessageFileContinue)
					.setPositiveButton(R.string.DialogButtonYes, new FileContinueListener(activity, 1))
					.setNegativeButton(R.string.DialogButtonNo, new FileContinueListener(activity, 0))
					.show();
		}
		else
		{
			int message;
			if (action.equals("com.dorrorel.android.multicast.msg.file.success"))
			{
				message = R.string.ToastFileSuccess;
			}
			else
			{
				activity.removeStickyBroadcast(intent);
				// After failed and cancel, the only remaining registered action is reject, so the
				// final else handles it.
				if (action.equals("com.dorrorel.android.multicast.msg.file.failed"))
					message = R.string.ToastFileFailed;
				else if (action.equals("com.dorrorel.android.multicast.msg.file.cancel"))
					message = R.string.ToastFileCancel;
				else
					message = R.string.ToastFileReject;
			}
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			activity.finish();
		}
	}
}
