package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * An invitation received as a message (extras "Type" VIDEO or AUDIO, "Number" of the chair,
 * "Title", "Pwd", "Time", "Introduce"): join the conference or audio meeting, or ignore it.
 */
public class InviteActivity extends Activity {

    String type;
    String number;
    String title;
    String password;
    String time;
    String introduce;
    private Button joinButton;
    private Button ignoreButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite);
        type = getIntent().getStringExtra("Type");
        number = getIntent().getStringExtra("Number");
        title = getIntent().getStringExtra("Title");
        password = getIntent().getStringExtra("Pwd");
        time = getIntent().getStringExtra("Time");
        introduce = getIntent().getStringExtra("Introduce");
        ((TextView) findViewById(R.id.TextViewInvite)).setText(getString(
                "AUDIO".equals(type) ? R.string.TextInviteAudio : R.string.TextInviteVideo,
                number, title, time, introduce));
        joinButton = (Button) findViewById(R.id.ButtonInviteJoin);
        ignoreButton = (Button) findViewById(R.id.ButtonInviteIgnore);
        joinButton.setOnClickListener(new InviteJoinClickListener(this));
        ignoreButton.setOnClickListener(new InviteIgnoreClickListener(this));
    }
}
