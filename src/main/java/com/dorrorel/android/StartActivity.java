/*
 * Runs once per launch: it starts the service, picks the next screen, starts it and finishes, so
 * the launcher does not stay on the back stack.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dorrorel.android.util.GlobalData;

/**
 * Launcher: starts the service and opens the first screen. Opened from the notification, it
 * brings back the screen that was on top. Otherwise, with no saved account it opens the
 * register/login screen; with one, the main screen, while the service logs in with it.
 */
public class StartActivity extends Activity {

    GlobalData globalData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalData = (GlobalData) getApplication();
        startService(new Intent(this, InteractionService.class));

        Intent next = null;
        // With a null receiver this only reads the current sticky notification response, without
        // registering; the result is null when there is none.
        Intent response = registerReceiver(null, new IntentFilter(
                "com.dorrorel.android.multicast.msg.notification.response"));
        if (response != null) {
            // Removed so a later plain launch does not jump to the same screen again.
            removeStickyBroadcast(response);
            ComponentName name = response.getParcelableExtra("Name");
            if (name != null)
                next = new Intent().setComponent(name);
        }
        if (next == null) {
            // Both the user id and the password must be non-empty. Then uiMode 0 picks the
            // standard main screen, and any other value picks the simple one.
            if (globalData.userId == null || globalData.userId.length() == 0
                    || globalData.userPassword == null || globalData.userPassword.length() == 0)
                next = new Intent(this, SimpleRegisterLoginActivity.class);
            else if (globalData.uiMode == 0)
                next = new Intent(this, MainActivity.class);
            else
                next = new Intent(this, SimpleMainActivity.class);
        }
        startActivity(next);
        finish();
    }
}
