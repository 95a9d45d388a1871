/*
 * Shows an ongoing call. onCreate fills in the peer number and shows or hides the peer's video
 * area by the Audio extra. It registers PhonecallReceiver for call end, media connect, band and
 * video on or off, and that receiver drives the package-visible views. onDestroy unregisters it
 * and then stops the call timer.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * The talking screen (extras Number, Audio, Message, Debug): peer, state, call time, the peer's
 * video area (video calls) and hang up. It closes when the call ends or is hung up.
 */
public class PhonecallActivity extends Activity {
    
    /**
     * Package-visible so PhonecallReceiver can reach them.
     */
    TextView statusText;
    Chronometer callTimer;
    View remoteVideo;
    Button hangupButton;
    
    private PhonecallReceiver receiver;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonecall);
        statusText = (TextView) findViewById(R.id.TextViewCallStatus);
        callTimer = (Chronometer) findViewById(R.id.ChronometerCall);
        remoteVideo = findViewById(R.id.RemoteVideo);
        hangupButton = (Button) findViewById(R.id.ButtonHangup);
        
        // A missing Audio extra counts as a video call, so the video area shows.
        boolean audio = getIntent().getBooleanExtra("Audio", false);
        ((TextView) findViewById(R.id.TextViewNumber)).setText(getIntent().getStringExtra("Number"));
        statusText.setText(R.string.CallsTextConnecting);
        // GONE rather than INVISIBLE, so on an audio call the video area takes no space in the
        // layout.
        remoteVideo.setVisibility(audio ? View.GONE : View.VISIBLE);
        hangupButton.setOnClickListener(new CallHangupClickListener(this));
        
        receiver = new PhonecallReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.talk.end");
        filter.addAction("com.dorrorel.android.multicast.msg.talk.hangup");
        filter.addAction("com.dorrorel.android.multicast.msg.av.connect");
        filter.addAction("com.dorrorel.android.multicast.msg.av.setband");
        filter.addAction("com.dorrorel.android.multicast.msg.talk.videoon");
        filter.addAction("com.dorrorel.android.multicast.msg.talk.videooff");
        registerReceiver(receiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        // Stops the chronometer's ticking once no receiver can reach this screen any more.
        callTimer.stop();
        super.onDestroy();
    }
}
