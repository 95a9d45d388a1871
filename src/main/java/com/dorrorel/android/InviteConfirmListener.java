/*
 * Runs when the member dialog is confirmed and toggles the invitation of each checked member.
 * Whether the member's number could be removed from the activity's memberData decides between a
 * cancel and an invite broadcast.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.widget.ListView;

import com.dorrorel.android.util.ConferenceUserInfo;

/**
 * Invites each member checked in the user dialog to speak: one Office.inviteothers per member,
 * extra VSirNum; a member already invited gets Office.cancelothers instead.
 */
class InviteConfirmListener implements DialogInterface.OnClickListener
{
	final ConferenceInviteListener owner;
	
	InviteConfirmListener(ConferenceInviteListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ListView listView = owner.activity.userDialog.getListView();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		for (int i = 0; i < listView.getCount(); i++)
		{
			// getCheckedItemPositions returns null when the list has no choice mode, and then no
			// row is handled; rows never checked read as false.
			if (checked == null || !checked.get(i))
				continue;
			ConferenceUserInfo user = (ConferenceUserInfo) listView.getItemAtPosition(i);
			// remove is true only if the number was present, so an invited member is cancelled and
			// dropped, while a new one is added after its invite goes out.
			boolean invited = owner.activity.memberData.remove(user.number);
			Intent intent = new Intent("com.dorrorel.android.multicast.msg.Office."
					+ (invited ? "cancelothers" : "inviteothers"));
			intent.putExtra("VSirNum", user.number);
			owner.activity.sendBroadcast(intent);
			if (!invited)
				owner.activity.memberData.add(user.number);
		}
	}
}
