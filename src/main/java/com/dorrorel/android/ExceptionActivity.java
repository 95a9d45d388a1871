/*
 * Base for the service's notice screens. onCreate shows whatever string resource notice holds, so
 * subclasses change the text by setting notice in an instance initializer, which runs before
 * onCreate.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * Notice shown by the service on engine exception (the other notices change its text); OK closes
 * it.
 */
public class ExceptionActivity extends Activity {

    int notice = R.string.NotificationMessageException;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice);
        ((TextView) findViewById(R.id.TextViewNotice)).setText(notice);
        findViewById(R.id.ButtonNoticeOk).setOnClickListener(new NoticeCloseListener(this));
    }
}
