/*
 * Shows the Multicast tab content as a whole activity.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Multicast page opened after login: the same content as the Multicast tab.
 */
public class MulticastMainActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh factory bound to this activity builds the view; the tag string does not change
        // what is built.
        setContentView(new MulticastTabContentFactory(this).createTabContent("Multicast"));
    }
}
