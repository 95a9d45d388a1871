/*
 * Same notice screen as ExceptionActivity; the instance initializer only swaps in the
 * forced-offline text.
 */
package com.dorrorel.android;

import com.dorrorel.android.multicast.R;

/**
 * Notice shown by the service on forced offline; OK closes it.
 */
public class ForceOfflineActivity extends ExceptionActivity {

    {
        notice = R.string.NotificationMessageForceOffline;
    }
}
