/*
 * Builds the transfer screen from the intent extras, picking the sending or receiving text by
 * "Send". fileSize and progressBar are kept in fields for FileTransferReceiver, which handles
 * progress, end results and the continue question while the screen lives.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * Progress of the current file transfer (extras "Contact", "FileName", "FileSize", "Send"), with a
 * cancel button. The screen closes with a toast when the transfer ends.
 */
public class FileTransferActivity extends Activity {

    long fileSize;
    ProgressBar progressBar;
    private FileTransferReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_transfer);
        Bundle extras = getIntent().getExtras();
        // getLong returns 0 when FileSize is missing; the receiver then skips every progress
        // update.
        fileSize = extras.getLong("FileSize");
        ((TextView) findViewById(R.id.TextViewFileTransfer)).setText(getString(
                extras.getBoolean("Send") ? R.string.TextFileSending : R.string.TextFileReceiving,
                extras.getString("FileName"), extras.getString("Contact")));
        progressBar = (ProgressBar) findViewById(R.id.ProgressBarFile);
        // The bar runs from 0 to 100 because the receiver turns the remaining bytes into a
        // percentage.
        progressBar.setMax(100);
        findViewById(R.id.ButtonFileCancel).setOnClickListener(new FileCancelClickListener(this));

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
        // Must match the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }
}
