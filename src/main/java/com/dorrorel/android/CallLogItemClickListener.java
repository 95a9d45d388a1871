/*
 * Turns a row click into the call prompt. The clicked row's number goes into
 * activity.selectedNumber, where the dialog's video and audio buttons read it, and then the shared
 * callDialog is shown.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.CallLogItem;
import com.dorrorel.android.util.ContactItem;

/**
 * A click on a row keeps its number and opens the call dialog (video or audio).
 */
class CallLogItemClickListener implements AdapterView.OnItemClickListener
{
	final CallLogActivity activity;
	
	CallLogItemClickListener(CallLogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Reads through the list view, so the item comes from whichever adapter is attached; a
		// call-log row gives its record's number and a contact row its own.
		Object item = activity.listView.getItemAtPosition(position);
		// Any other row type returns early, leaving selectedNumber unchanged and showing no
		// dialog.
		if(item instanceof CallLogItem)
			activity.selectedNumber = ((CallLogItem) item).getRecord().getNumber();
		else if(item instanceof ContactItem)
			activity.selectedNumber = ((ContactItem) item).getNumber();
		else
			return;
		// Shown only after the number is stored, so the buttons never act on the previous row's
		// number.
		activity.callDialog.show();
	}
}
