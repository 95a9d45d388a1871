/*
 * Collects phone numbers in a dialog and broadcasts one invitation for all of them. ask builds the
 * dialog and hands its EditText to a new listener. That listener's onClick splits the text and
 * sends the caller's action, prefixed with the app's message namespace.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;

import java.util.ArrayList;

/**
 * Sends the invitation (Video.invite for a conference, Audio.invite for an audio meeting) to the
 * typed numbers: extras IsStart (this user chairs) and NumberList.
 */
class InviteNumberListener implements DialogInterface.OnClickListener
{
	final Activity activity;
	private final String action;
	private final boolean isStart;
	private final EditText numberEdit;
	
	InviteNumberListener(Activity activity, String action, boolean isStart, EditText numberEdit)
	{
		this.activity = activity;
		this.action = action;
		this.isStart = isStart;
		this.numberEdit = numberEdit;
	}

	/** Asks for the numbers to invite; Invite sends them. */
	static void ask(Activity activity, String action, boolean isStart)
	{
		EditText numberEdit = new EditText(activity);
		numberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		numberEdit.setHint(R.string.MeetHintInviteNumbers);
		new AlertDialog.Builder(activity)
				.setTitle(R.string.ButtonInvite)
				.setView(numberEdit)
				.setPositiveButton(R.string.ButtonInvite, new InviteNumberListener(activity, action, isStart, numberEdit))
				.setNegativeButton(R.string.ButtonCancel, null)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ArrayList<String> numbers = new ArrayList<String>();
		// Any run of commas, semicolons or whitespace separates numbers; for example " 123,
		// 456;;789" gives an empty first piece, which is skipped, then 123, 456 and 789.
		for (String number : numberEdit.getText().toString().split("[,;\\s]+"))
			if (number.length() > 0)
				numbers.add(number);
		// Empty or separator-only input sends no broadcast at all.
		if (numbers.isEmpty())
			return;
		// The action is appended as given, so Video.invite becomes
		// com.dorrorel.android.multicast.msg.Video.invite.
		Intent intent = new Intent("com.dorrorel.android.multicast.msg." + action);
		intent.putExtra("IsStart", isStart);
		intent.putStringArrayListExtra("NumberList", numbers);
		activity.sendBroadcast(intent);
	}
}
