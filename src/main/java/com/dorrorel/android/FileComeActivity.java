package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * A file offered by another user (extras "Sender", "FileName", "FileSize"): accept or reject it.
 */
public class FileComeActivity extends Activity {

    String sender;
    String fileName;
    long fileSize;
    private Button acceptButton;
    private Button rejectButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_come);
        Bundle extras = getIntent().getExtras();
        sender = extras.getString("Sender");
        fileName = extras.getString("FileName");
        fileSize = extras.getLong("FileSize");
        ((TextView) findViewById(R.id.TextViewFileCome)).setText(
                getString(R.string.TextFileCome, sender, fileName, fileSize));
        acceptButton = (Button) findViewById(R.id.ButtonFileAccept);
        rejectButton = (Button) findViewById(R.id.ButtonFileReject);
        acceptButton.setOnClickListener(new FileAcceptClickListener(this));
        rejectButton.setOnClickListener(new FileRejectClickListener(this));
    }
}
