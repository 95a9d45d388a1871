/*
 * Shows a received invitation and lets the user join or ignore it. Type, Number and Pwd are kept
 * in fields because InviteJoinClickListener reads them from this activity when Join is pressed;
 * Title, Time and Introduce are only displayed.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * An invitation received as a message (extras "Type" VIDEO or AUDIO, "Number" of the chair,
 * "Title", "Pwd", "Time", "Introduce"): join the conference or audio meeting, or ignore it.
 */
public class InviteActivity extends Activity {

    String type;
    String number;
    String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite);
        // Any Type other than exactly AUDIO, null included, is treated as video, both in the text
        // below and when joining.
        type = getIntent().getStringExtra("Type");
        number = getIntent().getStringExtra("Number");
        password = getIntent().getStringExtra("Pwd");
        ((TextView) findViewById(R.id.TextViewInvite)).setText(getString(
                "AUDIO".equals(type) ? R.string.TextInviteAudio : R.string.TextInviteVideo,
                number, getIntent().getStringExtra("Title"), getIntent().getStringExtra("Time"),
                getIntent().getStringExtra("Introduce")));
        findViewById(R.id.ButtonInviteJoin).setOnClickListener(new InviteJoinClickListener(this));
        findViewById(R.id.ButtonInviteIgnore).setOnClickListener(new NoticeCloseListener(this));
    }
}
