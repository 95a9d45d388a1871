/*
 * Reuses the exception notice screen. The instance initializer swaps in the disconnected text
 * before the parent's onCreate shows it, and the reconnect button, hidden in the layout, is shown
 * and wired.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.view.View;

import com.dorrorel.android.multicast.R;

/**
 * Notice shown by the service on lost connection; OK closes it, Reconnect logs in again now.
 */
public class DisconnectedActivity extends ExceptionActivity {

    {
        notice = R.string.NotificationMessageDisconnected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View reconnectButton = findViewById(R.id.ButtonNoticeReconnect);
        reconnectButton.setVisibility(View.VISIBLE);
        reconnectButton.setOnClickListener(new ReconnectClickListener(this));
    }
}
