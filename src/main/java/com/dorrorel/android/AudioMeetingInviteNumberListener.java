package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Sends the chairman's meeting invitation (Audio.invite) to the typed numbers.
 */
class AudioMeetingInviteNumberListener implements DialogInterface.OnClickListener
{
	final AudioMeetingInviteListener owner;
	private final EditText numberEdit;
	
	AudioMeetingInviteNumberListener(AudioMeetingInviteListener owner, EditText numberEdit)
	{
		this.owner = owner;
		this.numberEdit = numberEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ArrayList<String> numbers = new ArrayList<String>();
		for (String number : numberEdit.getText().toString().split("[,;\\s]+"))
			if (number.length() > 0)
				numbers.add(number);
		if (numbers.isEmpty())
			return;
		Intent intent = new Intent("com.dorrorel.android.multicast.msg.Audio.invite");
		intent.putExtra("IsStart", true);
		intent.putStringArrayListExtra("NumberList", numbers);
		owner.activity.sendBroadcast(intent);
	}
}
