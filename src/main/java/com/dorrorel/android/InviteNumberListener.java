package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Sends the conference invitation (Video.invite) to the typed numbers: extras IsStart (this user
 * chairs) and NumberList.
 */
class InviteNumberListener implements DialogInterface.OnClickListener
{
	final NoJoinerInviteListener owner;
	private final EditText numberEdit;
	
	InviteNumberListener(NoJoinerInviteListener owner, EditText numberEdit)
	{
		this.owner = owner;
		this.numberEdit = numberEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ConferenceActivity activity = owner.owner.activity;
		ArrayList<String> numbers = new ArrayList<String>();
		for (String number : numberEdit.getText().toString().split("[,;\\s]+"))
			if (number.length() > 0)
				numbers.add(number);
		if (numbers.isEmpty())
			return;
		Intent intent = new Intent("com.dorrorel.android.multicast.msg.Video.invite");
		intent.putExtra("IsStart", activity.getIntent().getBooleanExtra("IsChairman", false));
		intent.putStringArrayListExtra("NumberList", numbers);
		activity.sendBroadcast(intent);
	}
}
