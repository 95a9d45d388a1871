package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;

/**
 * Sends a file, given by its path, to a contact.
 */
public class FileSendActivity extends Activity {

    EditText contactEdit;
    EditText pathEdit;
    private Button sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_send);
        contactEdit = (EditText) findViewById(R.id.EditTextFileContact);
        pathEdit = (EditText) findViewById(R.id.EditTextFilePath);
        sendButton = (Button) findViewById(R.id.ButtonFileSend);
        sendButton.setOnClickListener(new FileSendClickListener(this));
    }
}
