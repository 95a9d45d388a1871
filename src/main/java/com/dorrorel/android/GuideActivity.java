/*
 * Shows the guide layout and attaches NoticeCloseListener to the whole guide view, so a tap
 * anywhere on it closes the screen.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;

import com.dorrorel.android.multicast.R;

/**
 * First-run guide; a tap closes it.
 */
public class GuideActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        findViewById(R.id.GuideView).setOnClickListener(new NoticeCloseListener(this));
    }
}
