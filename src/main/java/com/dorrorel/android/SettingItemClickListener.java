/*
 * Sends a tap on the settings list to the matching item's action. The row id, not the position, is
 * cast to int to index activity.settingItems, and that SettingItem's action runs perform.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.SettingItem;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
	final SimpleSettingActivity activity;
	
	SettingItemClickListener(SimpleSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		((SettingItem)activity.settingItems.get((int)id)).getAction().perform();
	}
}
