/*
 * Runs the watched side of a monitor session. onCreate fills in the peer number when one is given
 * and wires hang up. It registers a MonitoredReceiver that answers control queries, shows the
 * viewer's requests and closes the screen. The receiver is dropped in onDestroy.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * The watched side (extras Number, Camera; only Camera when starting a multicast): who watches,
 * the viewer's last control request, and hang up. It closes on Monitor.end or Monitor.hangup.
 */
public class MonitoredActivity extends Activity {
    
    /**
     * Package-visible so MonitoredReceiver can write the request text and hand the hang-up button
     * to HangupFailOkListener.
     */
    TextView controlText;
    Button hangupButton;
    
    private MonitoredReceiver receiver;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitored);
        controlText = (TextView) findViewById(R.id.TextViewControl);
        hangupButton = (Button) findViewById(R.id.ButtonHangup);
        
        String number = getIntent().getStringExtra("Number");
        if (number != null)
            ((TextView) findViewById(R.id.TextViewNumber)).setText(getString(R.string.CallsTextMonitored, number));
        // The same listener the viewer uses; this screen closes only when Monitor.hangup comes
        // back to its receiver.
        hangupButton.setOnClickListener(new MonitorHangupClickListener(this));
        
        receiver = new MonitoredReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.Monitor.end");
        filter.addAction("com.dorrorel.android.multicast.msg.Monitor.hangup");
        filter.addAction("com.dorrorel.android.multicast.msg.av.connect");
        // The viewer's control query arrives here and is answered with this side's ability.
        filter.addAction("com.dorrorel.android.multicast.msg.monitor.set.control");
        filter.addAction("com.dorrorel.android.multicast.msg.monitor.control.state");
        registerReceiver(receiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
