/*
 * Presents an incoming call. The caller id from the launching intent fills the caller text, and
 * three buttons hang up or answer. A CallStatusReceiver listens for talk end, hangup, audio-video
 * connect and band broadcasts for as long as the activity exists. The receiver is registered in
 * onCreate and removed in onDestroy, so the two calls stay paired over the activity's life.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * Shown for an incoming call (extra callerId): answer with video or audio, or hang up. It stays
 * until the call ends or is hung up.
 */
public class IncomingCallActivity extends Activity {
    
    Button hangupButton;
    Button videoAnswerButton;
    Button audioAnswerButton;
    
    private CallStatusReceiver receiver;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incoming_call);
        hangupButton = (Button) findViewById(R.id.ButtonHangup);
        videoAnswerButton = (Button) findViewById(R.id.ButtonVideoAnswer);
        // A missing callerId extra reaches the format as null, which Java's formatter prints as
        // the text null.
        audioAnswerButton = (Button) findViewById(R.id.ButtonAudioAnswer);
        
        ((TextView) findViewById(R.id.TextViewCaller)).setText(getString(R.string.CallsTextIncoming, getIntent().getStringExtra("callerId")));
        hangupButton.setOnClickListener(new HangupClickListener(this));
        // The flag is false for video and true for audio, so one listener class serves both answer
        // buttons.
        videoAnswerButton.setOnClickListener(new AnswerClickListener(this, false));
        audioAnswerButton.setOnClickListener(new AnswerClickListener(this, true));
        
        receiver = new CallStatusReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.talk.end");
        filter.addAction("com.dorrorel.android.multicast.msg.talk.hangup");
        filter.addAction("com.dorrorel.android.multicast.msg.av.connect");
        filter.addAction("com.dorrorel.android.multicast.msg.av.setband");
        registerReceiver(receiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
