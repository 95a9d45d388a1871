/*
 * Sets up the conference entry screen. It binds the four text fields and two buttons from the
 * layout into package-visible fields, then hands the activity to the chair and join click
 * listeners, which reach those fields through it.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.GlobalData;

/**
 * Video conference page: chair a conference (title, introduction, password) or join one by its
 * chairman's number and password. The service opens the conference screen.
 */
public class ConferenceMainActivity extends Activity {
    
    GlobalData globalData;
    EditText titleEdit;
    EditText introduceEdit;
    EditText passwordEdit;
    EditText numberEdit;
    Button chairButton;
    Button joinButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the manifest to name GlobalData as the application class; otherwise it
        // throws ClassCastException.
        globalData = (GlobalData) getApplication();
        setContentView(R.layout.conference_main);
        // Every findViewById lookup needs setContentView to have run first; before that they
        // return null.
        titleEdit = (EditText) findViewById(R.id.EditTextConferenceTitle);
        introduceEdit = (EditText) findViewById(R.id.EditTextConferenceIntroduce);
        passwordEdit = (EditText) findViewById(R.id.EditTextConferencePassword);
        numberEdit = (EditText) findViewById(R.id.EditTextConferenceNumber);
        chairButton = (Button) findViewById(R.id.ButtonConferenceChair);
        joinButton = (Button) findViewById(R.id.ButtonConferenceJoin);
        chairButton.setOnClickListener(new ConferenceChairClickListener(this));
        joinButton.setOnClickListener(new ConferenceJoinClickListener(this));
    }
}
