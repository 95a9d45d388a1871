/*
 * Holds the contact and path fields that FileSendClickListener reads on click; this screen makes
 * no check of either value.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;

/**
 * Sends a file, given by its path, to a contact.
 */
public class FileSendActivity extends Activity {

    EditText contactEdit;
    EditText pathEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_send);
        contactEdit = (EditText) findViewById(R.id.EditTextFileContact);
        pathEdit = (EditText) findViewById(R.id.EditTextFilePath);
        findViewById(R.id.ButtonFileSend).setOnClickListener(new FileSendClickListener(this));
    }
}
