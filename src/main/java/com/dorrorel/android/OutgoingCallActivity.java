/*
 * Shows an outgoing call while it rings. onCreate fills in the callee, sets the dialing state and
 * clears any stale dial reply. It then registers an OutgoingCallReceiver for ringing, the dial
 * reply and the call's end, and that receiver closes this screen. onDestroy unregisters it.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.GlobalData;

/**
 * Shown while dialing (extras calleeId, Audio): ringing state and hang up. It closes on the dial
 * reply (the talking screen follows an answer) or when the call ends or is hung up.
 */
public class OutgoingCallActivity extends Activity {
    
    /**
     * Package-visible so OutgoingCallReceiver can change the status text.
     */
    TextView statusText;
    Button hangupButton;
    
    private OutgoingCallReceiver receiver;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outgoing_call);
        statusText = (TextView) findViewById(R.id.TextViewCallStatus);
        hangupButton = (Button) findViewById(R.id.ButtonHangup);
        
        ((TextView) findViewById(R.id.TextViewCallee)).setText(getString(R.string.CallsTextCalling, getIntent().getStringExtra("calleeId")));
        statusText.setText(R.string.CallsTextDialing);
        hangupButton.setOnClickListener(new CallHangupClickListener(this));
        
        // While this call is still dialing, a dial reply left sticky belongs to an earlier call.
        GlobalData appState = (GlobalData) getApplication();
        // Cleared only while DIALING or DIALWAITING; otherwise a dial reply left from an earlier
        // call would be handed over at registration and close this screen at once. In any other
        // state the sticky reply is kept.
        if (appState.connectionState == ConnectionState.DIALING
                || appState.connectionState == ConnectionState.DIALWAITING)
            removeStickyBroadcast(new Intent("com.dorrorel.android.multicast.msg.dial.reply"));
        
        // Registration comes after the removal above, because registerReceiver delivers a matching
        // sticky broadcast right away.
        receiver = new OutgoingCallReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.talk.wait");
        filter.addAction("com.dorrorel.android.multicast.msg.dial.reply");
        filter.addAction("com.dorrorel.android.multicast.msg.talk.end");
        filter.addAction("com.dorrorel.android.multicast.msg.talk.hangup");
        registerReceiver(receiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
