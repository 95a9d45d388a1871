/*
 * Fills the number field and then simulates a click on the join button, so joining takes the same
 * path as a manual join. which must index fastConferItems.
 */
package com.dorrorel.android;

import android.content.DialogInterface;

/**
 * A quick conference was picked: its number goes into the number field and the meeting is
 * joined.
 */
class FastConferItemSelectListener implements DialogInterface.OnClickListener
{
	final FastConferDialogClickListener owner;
	
	FastConferItemSelectListener(FastConferDialogClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.activity.numberEdit.setText(owner.activity.fastConferItems.get(which));
		owner.activity.joinButton.performClick();
	}
}
