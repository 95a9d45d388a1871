package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * Notice shown by the service on lost connection; OK closes it, Reconnect logs in again now.
 */
public class DisconnectedActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice);
        ((TextView) findViewById(R.id.TextViewNotice)).setText(R.string.NotificationMessageDisconnected);
        findViewById(R.id.ButtonNoticeOk).setOnClickListener(new NoticeCloseListener(this));
        View reconnectButton = findViewById(R.id.ButtonNoticeReconnect);
        reconnectButton.setVisibility(View.VISIBLE);
        reconnectButton.setOnClickListener(new ReconnectClickListener(this));
    }
}
