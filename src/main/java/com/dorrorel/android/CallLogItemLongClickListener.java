/*
 * Builds a context menu for a long-pressed row of the call-log list and shows it in an
 * AlertDialog. Call-log rows get call, message, add-contact, delete and back entries. Each entry
 * is wired to an action object that keeps this listener as owner in order to reach the activity.
 * Contact rows get the same five entries, but pass false for add and delete. The same menuList is
 * handed to both the ActionMenuAdapter and the click listener.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ActionMenuAdapter;
import com.dorrorel.android.util.ActionMenuItem;
import com.dorrorel.android.util.CallLogItem;
import com.dorrorel.android.util.CallRecord;
import com.dorrorel.android.util.ContactItem;

import java.util.ArrayList;
import java.util.List;

class CallLogItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final CallLogActivity activity;
	
	CallLogItemLongClickListener(CallLogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	{
		// Reads the row from the activity's list view rather than from the parent argument. Null
		// rows, or rows of neither type, still consume the long press.
		Object item = activity.listView.getItemAtPosition(position);
		if(item != null)
		{
			List<ActionMenuItem> menuList;
			if(item instanceof CallLogItem)
			{
				CallLogItem cli = (CallLogItem)item;
				CallRecord record = cli.getRecord();
				long logId = cli.getId();
				ActionMenuAdapter adapter = new ActionMenuAdapter(activity);
				menuList = new ArrayList<ActionMenuItem>();
				menuList.add(new ActionMenuItem(activity.getString(R.string.DialogMessageCallLogCall), new CallLogCallAction(this, record)));
				menuList.add(new ActionMenuItem(activity.getString(R.string.ButtonMessage), new CallLogMessageAction(this, record)));
				// added stays false when contactMap is null, so only the account check below then
				// decides the add entry's flag.
				boolean added = false;
				/*号码已在通信录中时不能再添加*/
				if(activity.appState.contactMap != null)
				{
					// contactMap is read under its lock.
					synchronized (activity.appState.contactMapLock)
					{
						added = activity.appState.contactMap.containsKey(record.getNumber());
					}
				}
				// The boolean passed here is true only when an account with a number exists and
				// the record's number is not a key in contactMap.
				menuList.add(new ActionMenuItem(activity.getString(R.string.DialogMessageCallLogAdd), new CallLogAddContactAction(this, record),
						activity.appState.account != null && activity.appState.account.number != null && !added));
				menuList.add(new ActionMenuItem(activity.getString(R.string.ListDeleteLog), new CallLogDeleteAction(this, logId)));
				menuList.add(new ActionMenuItem(activity.getString(R.string.ButtonBack), new CallLogBackAction(this)));
				adapter.setItems(menuList);
				
				new AlertDialog.Builder(activity).setTitle(
						activity.getString(R.string.DialogTitleCallLog, record.getNumber()))
						.setAdapter(adapter, new CallLogMenuClickListener(this, menuList)).show();
			}
			else if(item instanceof ContactItem)
			{
				ContactItem ci = (ContactItem)item;
				
				ActionMenuAdapter adapter = new ActionMenuAdapter(activity);
				menuList = new ArrayList<ActionMenuItem>();
				menuList.add(new ActionMenuItem(activity.getString(R.string.DialogMessageCallLogCall), new ContactCallAction(this, ci)));
				menuList.add(new ActionMenuItem(activity.getString(R.string.ButtonMessage), new ContactMessageAction(this, ci)));
				// Contact rows reuse the call-log labels but pass false for the add and delete
				// entries.
				menuList.add(new ActionMenuItem(activity.getString(R.string.DialogMessageCallLogAdd),
						new ContactAddAction(this), false));
				menuList.add(new ActionMenuItem(activity.getString(R.string.ListDeleteLog),
						new ContactDeleteAction(this), false));
				menuList.add(new ActionMenuItem(activity.getString(R.string.ButtonBack), new ContactBackAction(this)));
				adapter.setItems(menuList);
				
				new AlertDialog.Builder(activity).setTitle(
						activity.getString(R.string.DialogTitleCallLog, ci.getNumber()))
						.setAdapter(adapter, new ContactMenuClickListener(this, menuList)).show();
			}
		}
		// Returning true marks the long press as consumed, so no ordinary item click follows it.
		return true;
	}
}
