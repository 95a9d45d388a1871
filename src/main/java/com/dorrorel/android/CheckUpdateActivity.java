/*
 * Fills the check-update screen with the versionName that PackageManager reports for this app's
 * own package, and wires the close button to CheckUpdateCloseListener.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * Shows the installed version, with a close button.
 */
public class CheckUpdateActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_update);
        // Starts empty, so the text view shows nothing if the lookup fails.
        String version = "";
        try {
            // NameNotFoundException is a checked exception; if it is thrown, version stays empty.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) findViewById(R.id.TextViewVersion)).setText(version);
        findViewById(R.id.ButtonClose).setOnClickListener(new CheckUpdateCloseListener(this));
    }
}
