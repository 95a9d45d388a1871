package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;

/**
 * Nobody has joined yet: asks for the numbers to invite into the conference.
 */
class NoJoinerInviteListener implements DialogInterface.OnClickListener
{
	final ConferenceInviteListener owner;
	
	NoJoinerInviteListener(ConferenceInviteListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		EditText numberEdit = new EditText(owner.activity);
		numberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		numberEdit.setHint(R.string.MeetHintInviteNumbers);
		new AlertDialog.Builder(owner.activity)
				.setTitle(R.string.ButtonInvite)
				.setView(numberEdit)
				.setPositiveButton(R.string.ButtonInvite, new InviteNumberListener(owner.activity, "Video.invite",
						owner.activity.getIntent().getBooleanExtra("IsChairman", false), numberEdit))
				.setNegativeButton(R.string.ButtonCancel, null)
				.show();
	}
}
