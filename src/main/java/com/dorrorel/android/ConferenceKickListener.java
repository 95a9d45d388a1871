/*
 * Lets the chairman pick a member to remove. Each tap asks the native engine for the current
 * member list and shows a toast if it is empty. Otherwise it lists each member as name and number
 * in a dialog whose choice goes to ConferenceKickSelectListener together with the same array.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConferenceUserInfo;

/**
 * The chairman picks a member to kick out of the conference.
 */
class ConferenceKickListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceKickListener(ConferenceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.handler.post(activity.userActionRunnable);
		// Fetched fresh on every tap, on the main thread, so the list matches the conference at
		// that moment.
		ConferenceUserInfo[] users = activity.IofficeGetConferenceInfo();
		if (users.length == 0)
		{
			Toast.makeText(activity, R.string.DialogNoJoiner, Toast.LENGTH_SHORT).show();
			return;
		}
		String[] labels = new String[users.length];
		// Labels are built in array order, so the dialog's index is also the index into users.
		// Example: users[2] is the third entry.
		for (int i = 0; i < users.length; i++)
			labels[i] = users[i].name + " " + users[i].number;
		// Cancel has no listener; it only closes the dialog.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.MeetButtonKick)
				.setItems(labels, new ConferenceKickSelectListener(this, users))
				.setNegativeButton(R.string.ButtonCancel, null)
				.show();
	}
}
