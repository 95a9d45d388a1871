/*
 * Has no screen of its own: it starts BindAccountActivity and finishes at once, so Back does not
 * return here.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Account management ("Id" = "Account"): the bind account screen.
 */
public class MainActivityGroup extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, BindAccountActivity.class));
        finish();
    }
}
