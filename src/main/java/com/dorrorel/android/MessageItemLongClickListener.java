/*
 * Builds a three-entry action menu for the long-pressed message and shows it as a dialog titled
 * with the contact. Each entry pairs a label with an action object. The same list goes both to the
 * adapter and to MessageMenuClickListener, so a chosen position maps straight to its action.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ActionMenuAdapter;
import com.dorrorel.android.util.ActionMenuItem;
import com.dorrorel.android.util.ChatRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * A long press on a row of the message tab opens an action menu: open the chat, delete the
 * message, back.
 */
class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final SimpleMessageActivity activity;
	
	MessageItemLongClickListener(SimpleMessageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		ChatRecord record = (ChatRecord) parent.getItemAtPosition(position);
		String contact = record.getMessage().getContact();
		ActionMenuAdapter adapter = new ActionMenuAdapter(activity);
		// Order matters: position 0 opens the chat, 1 deletes and 2 goes back, matching the
		// dialog's which index.
		List<ActionMenuItem> menuList = new ArrayList<ActionMenuItem>();
		menuList.add(new ActionMenuItem(activity.getString(R.string.ButtonMessage), new MessageOpenAction(this, contact)));
		menuList.add(new ActionMenuItem(activity.getString(R.string.ListDeleteLog), new MessageDeleteAction(this, record.getId())));
		menuList.add(new ActionMenuItem(activity.getString(R.string.ButtonBack), new MessageBackAction(this)));
		adapter.setItems(menuList);
		new AlertDialog.Builder(activity).setTitle(contact)
				.setAdapter(adapter, new MessageMenuClickListener(this, menuList)).show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
