package com.dorrorel.android;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;

/**
 * The chairman's Invite control: asks for the numbers to invite into the audio meeting.
 */
class AudioMeetingInviteListener implements View.OnClickListener
{
	final AudioMeetingActivity activity;
	
	AudioMeetingInviteListener(AudioMeetingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		EditText numberEdit = new EditText(activity);
		numberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		numberEdit.setHint(R.string.MeetHintInviteNumbers);
		new AlertDialog.Builder(activity)
				.setTitle(R.string.ButtonInvite)
				.setView(numberEdit)
				.setPositiveButton(R.string.ButtonInvite, new InviteNumberListener(activity, "Audio.invite", true, numberEdit))
				.setNegativeButton(R.string.ButtonCancel, null)
				.show();
	}
}
