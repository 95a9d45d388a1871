/*
 * Runs the viewer's side of a monitor session by turning broadcasts into screen changes. onCreate
 * wires three buttons to listeners that only send broadcasts. It also registers a MonitorReceiver
 * that reads the package-visible fields to update the status, enable the control buttons and
 * finish the screen. The control buttons stay disabled until av.connect leads to a control query
 * whose reply reports an ability. The receiver lives from onCreate to onDestroy.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;

/**
 * The viewer (extra Number; none when joining a multicast): state, closer/farther requests once
 * the watched side allows them, and hang up. It closes on Monitor.end or Monitor.hangup.
 */
public class MonitorActivity extends Activity {
    
    /**
     * Package-visible so MonitorReceiver can set the status text and toggle the buttons.
     */
    TextView statusText;
    Button closerButton;
    Button fartherButton;
    Button hangupButton;
    
    private MonitorReceiver receiver;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor);
        statusText = (TextView) findViewById(R.id.TextViewMonitorStatus);
        closerButton = (Button) findViewById(R.id.ButtonCloser);
        fartherButton = (Button) findViewById(R.id.ButtonFarther);
        hangupButton = (Button) findViewById(R.id.ButtonHangup);
        
        String number = getIntent().getStringExtra("Number");
        if (number != null)
            ((TextView) findViewById(R.id.TextViewNumber)).setText(getString(R.string.CallsTextMonitoring, number));
        statusText.setText(R.string.CallsTextConnecting);
        // Enabled by the control ability the watched side reports.
        closerButton.setEnabled(false);
        fartherButton.setEnabled(false);
        // One listener class serves both buttons; only the action string it broadcasts differs.
        closerButton.setOnClickListener(new MonitorControlClickListener(this, "com.dorrorel.android.multicast.msg.monitor.control.closer"));
        fartherButton.setOnClickListener(new MonitorControlClickListener(this, "com.dorrorel.android.multicast.msg.monitor.control.farther"));
        hangupButton.setOnClickListener(new MonitorHangupClickListener(this));
        
        receiver = new MonitorReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.Monitor.end");
        filter.addAction("com.dorrorel.android.multicast.msg.Monitor.hangup");
        filter.addAction("com.dorrorel.android.multicast.msg.av.connect");
        filter.addAction("com.dorrorel.android.multicast.msg.monitor.query.control.reply");
        // a joined multicast: a refusal, or its starter ending it
        for (String action : new String[] { "password.wrong", "chairman.nologin", "number.full", "chairmanisleave" })
            filter.addAction("com.dorrorel.android.multicast.msg.Office." + action);
        registerReceiver(receiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver stops acting on this screen's views
        // once it is destroyed.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
