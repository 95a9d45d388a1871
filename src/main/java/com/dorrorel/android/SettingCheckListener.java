/*
 * Maps a toggled settings row to its GlobalData field, so each change applies at once with no save
 * step.
 */
package com.dorrorel.android;

import android.widget.CompoundButton;

import com.dorrorel.android.multicast.R;

/**
 * Writes a settings row's state to its GlobalData flag.
 */
class SettingCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final SettingsActivityGroup activity;
	
	SettingCheckListener(SettingsActivityGroup activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		int id = buttonView.getId();
		// Each id writes one field and unknown ids are ignored. The mode radios write only when
		// checked, so an unchecked call for a mode radio never changes uiMode.
		if (id == R.id.CheckBoxTrafficSaving)
			activity.globalData.trafficSaving = isChecked;
		else if (id == R.id.RadioModeStandard && isChecked)
			activity.globalData.uiMode = 0;
		else if (id == R.id.RadioModeSimple && isChecked)
			activity.globalData.uiMode = 1;
		else if (id == R.id.CheckBoxSound)
			activity.globalData.soundEnabled = isChecked;
		else if (id == R.id.CheckBoxVibrate)
			activity.globalData.vibrateEnabled = isChecked;
		else if (id == R.id.CheckBoxNotify)
			activity.globalData.notifyEnabled = isChecked;
		else if (id == R.id.CheckBoxOngoing)
			activity.globalData.showOngoingNotification = isChecked;
	}
}
