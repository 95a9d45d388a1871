/*
 * Builds the monitor start page. onCreate binds the fields and hooks the start and save buttons to
 * listeners that read those fields at click time. It then registers MonitorMainReceiver for the
 * monitor reply and the settings reply, and asks for the current settings. The settings fields
 * show layout defaults until that reply arrives and the receiver fills them.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dorrorel.android.multicast.R;

/**
 * Monitor page: watch a number's camera (number, its monitor password, which camera), and this
 * phone's own monitor settings (allow being watched, password), read from the engine on start.
 */
public class MonitorMainActivity extends Activity {
    
    /**
     * Package-visible: the two click listeners read these, and MonitorMainReceiver writes the
     * settings ones.
     */
    EditText targetEdit;
    EditText passwordEdit;
    RadioGroup cameraGroup;
    Button monitorButton;
    CheckBox enableCheck;
    EditText monitorPasswordEdit;
    Button saveButton;
    
    private MonitorMainReceiver receiver;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor_main);
        targetEdit = (EditText) findViewById(R.id.EditTextTarget);
        passwordEdit = (EditText) findViewById(R.id.EditTextPassword);
        cameraGroup = (RadioGroup) findViewById(R.id.RadioGroupCamera);
        monitorButton = (Button) findViewById(R.id.ButtonMonitor);
        enableCheck = (CheckBox) findViewById(R.id.CheckBoxMonitorEnable);
        monitorPasswordEdit = (EditText) findViewById(R.id.EditTextMonitorPassword);
        saveButton = (Button) findViewById(R.id.ButtonSaveMonitorSettings);
        
        monitorButton.setOnClickListener(new MonitorStartClickListener(this));
        saveButton.setOnClickListener(new MonitorSettingsSaveListener(this));
        
        receiver = new MonitorMainReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.Monitor.reply");
        filter.addAction("com.dorrorel.android.multicast.msg.Monitor.settings.require.reply");
        // Registered before the request below so the settings reply cannot arrive while nothing is
        // listening.
        registerReceiver(receiver, filter);
        
        sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Monitor.settings.require"));
    }
    
    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate; after this, replies no longer reach the
        // destroyed page.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
