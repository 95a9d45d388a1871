/*
 * Builds the standard main screen. The title shows the account's display name, or the app name
 * when no account is set. Each entry button gets a MainEntryClickListener with its target screen
 * and login target number. On every return, onResume checks the UI mode and, when it is not the
 * standard one, replaces this screen with SimpleMainActivity.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.AccountUtil;
import com.dorrorel.android.util.GlobalData;

/**
 * Main screen of the standard UI (uiMode 0): one entry per function. In the simple UI it hands
 * over to SimpleMainActivity.
 */
public class MainActivity extends Activity {

    GlobalData globalData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalData = (GlobalData) getApplication();
        setContentView(R.layout.main);
        if (globalData.account == AccountInfo.EMPTY)
            setTitle(R.string.app_name);
        else
            setTitle(getString(R.string.label, AccountUtil.displayName(globalData.account.number)));
        // A login target of 0 opens the screen even while logged out; entries with a non-zero
        // target (2, 3, 4, 6) go through the register/login screen first.
        findViewById(R.id.ButtonMainMessage).setOnClickListener(
                new MainEntryClickListener(this, SimpleMessageActivity.class, 0));
        findViewById(R.id.ButtonMainContact).setOnClickListener(
                new MainEntryClickListener(this, CallLogActivity.class, 0));
        findViewById(R.id.ButtonMainMonitor).setOnClickListener(
                new MainEntryClickListener(this, MonitorMainActivity.class, 2));
        findViewById(R.id.ButtonMainMulticast).setOnClickListener(
                new MainEntryClickListener(this, MulticastMainActivity.class, 3));
        findViewById(R.id.ButtonMainConference).setOnClickListener(
                new MainEntryClickListener(this, ConferenceMainActivity.class, 4));
        findViewById(R.id.ButtonMainFile).setOnClickListener(
                new MainEntryClickListener(this, FileSendActivity.class, 6));
        findViewById(R.id.ButtonMainSettings).setOnClickListener(
                new MainEntryClickListener(this, SimpleSettingActivity.class, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (globalData.uiMode != 0) {
            // CLEAR_TOP removes screens above an existing SimpleMainActivity in the task, and
            // NO_USER_ACTION keeps this switch from counting as a user action for onUserLeaveHint.
            finish();
            Intent mainIntent = new Intent(this, SimpleMainActivity.class);
            mainIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(mainIntent);
        }
    }
}
