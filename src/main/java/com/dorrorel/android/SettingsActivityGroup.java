package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.GlobalData;

/**
 * Settings page chosen by extra "Id": "Traffic" (traffic saving), "Mode" (standard or simple UI),
 * "Ringtone" (sound and vibration), "Settings" (notifications). Only the rows of that page are
 * shown; each row changes its GlobalData flag at once.
 */
public class SettingsActivityGroup extends Activity {

    GlobalData globalData;

    CheckBox trafficCheck;
    RadioButton standardRadio;
    RadioButton simpleRadio;
    CheckBox soundCheck;
    CheckBox vibrateCheck;
    CheckBox notifyCheck;
    CheckBox ongoingCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalData = (GlobalData) getApplication();
        setContentView(R.layout.settings_page);
        trafficCheck = (CheckBox) findViewById(R.id.CheckBoxTrafficSaving);
        standardRadio = (RadioButton) findViewById(R.id.RadioModeStandard);
        simpleRadio = (RadioButton) findViewById(R.id.RadioModeSimple);
        soundCheck = (CheckBox) findViewById(R.id.CheckBoxSound);
        vibrateCheck = (CheckBox) findViewById(R.id.CheckBoxVibrate);
        notifyCheck = (CheckBox) findViewById(R.id.CheckBoxNotify);
        ongoingCheck = (CheckBox) findViewById(R.id.CheckBoxOngoing);

        trafficCheck.setChecked(globalData.trafficSaving);
        standardRadio.setChecked(globalData.uiMode == 0);
        simpleRadio.setChecked(globalData.uiMode != 0);
        soundCheck.setChecked(globalData.soundEnabled);
        vibrateCheck.setChecked(globalData.vibrateEnabled);
        notifyCheck.setChecked(globalData.notifyEnabled);
        ongoingCheck.setChecked(globalData.showOngoingNotification);

        SettingCheckListener listener = new SettingCheckListener(this);
        trafficCheck.setOnCheckedChangeListener(listener);
        standardRadio.setOnCheckedChangeListener(listener);
        simpleRadio.setOnCheckedChangeListener(listener);
        soundCheck.setOnCheckedChangeListener(listener);
        vibrateCheck.setOnCheckedChangeListener(listener);
        notifyCheck.setOnCheckedChangeListener(listener);
        ongoingCheck.setOnCheckedChangeListener(listener);
        findViewById(R.id.ButtonSettingsBack).setOnClickListener(new NoticeCloseListener(this));

        String id = getIntent().getStringExtra("Id");
        showPage(R.id.LayoutTraffic, "Traffic".equals(id));
        showPage(R.id.LayoutMode, "Mode".equals(id));
        showPage(R.id.LayoutRingtone, "Ringtone".equals(id));
        showPage(R.id.LayoutSettings, "Settings".equals(id));
    }

    private void showPage(int layoutId, boolean shown) {
        findViewById(layoutId).setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
