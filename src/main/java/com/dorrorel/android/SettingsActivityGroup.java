/*
 * Builds one settings page from GlobalData. Every row is set to its stored value and then given
 * the shared listener, and only the container named by the Id extra is made visible. Rows on
 * hidden pages are still wired, so one listener serves them all.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.GlobalData;

/**
 * Settings page chosen by extra "Id": "Traffic" (traffic saving), "Mode" (standard or simple UI),
 * "Ringtone" (sound and vibration), "Settings" (notifications). Only the rows of that page are
 * shown; each row changes its GlobalData flag at once.
 */
public class SettingsActivityGroup extends Activity {

    GlobalData globalData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be GlobalData, or this cast throws.
        globalData = (GlobalData) getApplication();
        setContentView(R.layout.settings_page);
        SettingCheckListener listener = new SettingCheckListener(this);
        showRow(R.id.CheckBoxTrafficSaving, globalData.trafficSaving, listener);
        // Both mode radios come from one field: uiMode 0 checks standard, and any other value
        // checks simple.
        showRow(R.id.RadioModeStandard, globalData.uiMode == 0, listener);
        showRow(R.id.RadioModeSimple, globalData.uiMode != 0, listener);
        showRow(R.id.CheckBoxSound, globalData.soundEnabled, listener);
        showRow(R.id.CheckBoxVibrate, globalData.vibrateEnabled, listener);
        showRow(R.id.CheckBoxNotify, globalData.notifyEnabled, listener);
        showRow(R.id.CheckBoxOngoing, globalData.showOngoingNotification, listener);
        findViewById(R.id.ButtonSettingsBack).setOnClickListener(new NoticeCloseListener(this));
        findViewById(R.id.ButtonCheckUpdate).setOnClickListener(
                new MainEntryClickListener(this, CheckUpdateActivity.class, 0));

        // With no Id, or an unknown one, all four pages are hidden.
        String id = getIntent().getStringExtra("Id");
        showPage(R.id.LayoutTraffic, "Traffic".equals(id));
        showPage(R.id.LayoutMode, "Mode".equals(id));
        showPage(R.id.LayoutRingtone, "Ringtone".equals(id));
        showPage(R.id.LayoutSettings, "Settings".equals(id));
    }

    private void showPage(int layoutId, boolean shown) {
        findViewById(layoutId).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void showRow(int id, boolean checked, SettingCheckListener listener) {
        CompoundButton row = (CompoundButton) findViewById(id);
        // The row is checked before the listener is set, so loading the initial values does not
        // write back into GlobalData.
        row.setChecked(checked);
        row.setOnCheckedChangeListener(listener);
    }
}
