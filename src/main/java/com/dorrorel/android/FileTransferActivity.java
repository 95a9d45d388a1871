package com.dorrorel.android;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * Progress of the current file transfer (extras "Contact", "FileName", "FileSize", "Send"), with a
 * cancel button. The screen closes with a toast when the transfer ends.
 */
public class FileTransferActivity extends Activity {

    String contact;
    String fileName;
    long fileSize;
    boolean send;
    ProgressBar progressBar;
    private Button cancelButton;
    private FileTransferReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_transfer);
        Bundle extras = getIntent().getExtras();
        contact = extras.getString("Contact");
        fileName = extras.getString("FileName");
        fileSize = extras.getLong("FileSize");
        send = extras.getBoolean("Send");
        ((TextView) findViewById(R.id.TextViewFileTransfer)).setText(
                getString(send ? R.string.TextFileSending : R.string.TextFileReceiving, fileName, contact));
        progressBar = (ProgressBar) findViewById(R.id.ProgressBarFile);
        progressBar.setMax(100);
        cancelButton = (Button) findViewById(R.id.ButtonFileCancel);
        cancelButton.setOnClickListener(new FileCancelClickListener(this));

        receiver = new FileTransferReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.file.remain.info");
        filter.addAction("com.dorrorel.android.multicast.msg.file.success");
        filter.addAction("com.dorrorel.android.multicast.msg.file.failed");
        filter.addAction("com.dorrorel.android.multicast.msg.file.cancel");
        filter.addAction("com.dorrorel.android.multicast.msg.file.reject");
        filter.addAction("com.dorrorel.android.multicast.msg.file.continue");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
