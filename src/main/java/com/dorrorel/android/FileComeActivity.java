/*
 * Shows an incoming file offer. The intent's extras fill sender, fileName and, with the size, the
 * prompt text, and the accept and reject listeners read those fields when clicked.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * A file offered by another user (extras "Sender", "FileName", "FileSize"): accept or reject it.
 */
public class FileComeActivity extends Activity {

    String sender;
    String fileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_come);
        // getExtras returns null for an intent without extras, so this screen must be started with
        // them.
        Bundle extras = getIntent().getExtras();
        sender = extras.getString("Sender");
        fileName = extras.getString("FileName");
        ((TextView) findViewById(R.id.TextViewFileCome)).setText(
                getString(R.string.TextFileCome, sender, fileName, extras.getLong("FileSize")));
        findViewById(R.id.ButtonFileAccept).setOnClickListener(new FileAcceptClickListener(this));
        findViewById(R.id.ButtonFileReject).setOnClickListener(new FileRejectClickListener(this));
    }
}
