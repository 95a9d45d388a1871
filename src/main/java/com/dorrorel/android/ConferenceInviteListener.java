/*
 * Opens an invite dialog from the conference's current user list. When users exist, they are shown
 * in a multi-choice list through ConferenceUserAdapter, and Invite goes to InviteConfirmListener.
 * With no users, a DialogNoJoiner message offers NoJoinerInviteListener instead. Any showing
 * userDialog is dismissed first.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConferenceUserAdapter;
import com.dorrorel.android.util.ConferenceUserInfo;

class ConferenceInviteListener implements View.OnClickListener
{
	final ConferenceActivity activity;
	
	ConferenceInviteListener(ConferenceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.handler.post(activity.userActionRunnable);
		// userList must be non-null, since .length is read directly; a length of 0 takes the
		// no-joiner branch.
		ConferenceUserInfo[] userList = activity.IofficeGetConferenceInfo();
		if(userList.length > 0)
		{
			if(activity.userDialog!=null && activity.userDialog.isShowing())
				activity.userDialog.dismiss();
			AlertDialog.Builder ab = new AlertDialog.Builder(activity);
			ab.setTitle(R.string.DialogTitleInfo);
			ConferenceUserAdapter adapter = new ConferenceUserAdapter(activity.getIntent().getBooleanExtra("IsChairman", false), activity.memberData, activity);
			adapter.setUsers(userList);
			ab.setAdapter(adapter, null);
			ab.setPositiveButton(R.string.ButtonInvite, new InviteConfirmListener(this));
			ab.setNegativeButton(R.string.ButtonCancel, null);
			// userDialog is kept on the activity so the next click can dismiss it. The list view
			// exists only after show(), so its choice mode is set afterward.
			activity.userDialog = ab.show();
			ListView listView = activity.userDialog.getListView();
			listView.setItemsCanFocus(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}
		else
		{
			if(activity.userDialog!=null && activity.userDialog.isShowing())
				activity.userDialog.dismiss();
			AlertDialog.Builder ab = new AlertDialog.Builder(activity);
			ab.setTitle(R.string.DialogTitleInfo);
			ab.setMessage(R.string.DialogNoJoiner);
			ab.setPositiveButton(R.string.ButtonInvite, new NoJoinerInviteListener(this));
			ab.setNegativeButton(R.string.ButtonCancel, null);
			// This message dialog is not stored in userDialog, so the dismiss checks above do not
			// reach it.
			ab.show();
		}			
	}
}
