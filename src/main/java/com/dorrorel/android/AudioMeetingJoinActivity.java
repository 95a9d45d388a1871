/*
 * Gets its room info from the parent tab host at creation if that info arrived first, or otherwise
 * from the broadcasts JoinRoomInfoReceiver is registered for. Only then are Join and the
 * quick-conference button enabled. Listeners built with this activity share its package-private
 * fields: AudioMeetingJoinListener reads numberEdit, passwordEdit, isMobile and countryCodeText.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.FastConferAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Join tab of the audio meeting page: a meeting number (or a mobile with its country code, chosen
 * from the number-type menu) and the password; the quick-conference list offers the meetings the
 * room info lists. Join waits for the room info.
 */
public class AudioMeetingJoinActivity extends Activity {
    
    String[] audioMeetingInfo;
    Button joinButton;
    Button fastConferButton;
    Button countryCodeButton;
    TextView numberLabel;
    TextView countryCodeText;
    View countryCodeLayout;
    EditText numberEdit;
    EditText passwordEdit;
    /**
     * When true, the join listener joins countryCodeText with the typed number; when false, the
     * trimmed number is sent alone.
     */
    boolean isMobile;
    FastConferAdapter fastConferAdapter;
    /**
     * Starts empty and is replaced by a new list on each updateFastConferList call.
     */
    List<String> fastConferItems = new ArrayList<String>();
    private JoinRoomInfoReceiver receiver;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_meeting_join);
        joinButton = (Button) findViewById(R.id.joinButton);
        fastConferButton = (Button) findViewById(R.id.fastConferButton);
        countryCodeButton = (Button) findViewById(R.id.countryCodeButton);
        numberLabel = (TextView) findViewById(R.id.numberLabel);
        countryCodeText = (TextView) findViewById(R.id.countryCodeText);
        countryCodeLayout = findViewById(R.id.countryCodeLayout);
        numberEdit = (EditText) findViewById(R.id.EditTextMeetingNumber);
        passwordEdit = (EditText) findViewById(R.id.EditTextJoinPassword);
        countryCodeButton.setOnClickListener(new CountryCodeClickListener(this));
        joinButton.setOnClickListener(new AudioMeetingJoinListener(this));
        fastConferButton.setOnClickListener(new FastConferDialogClickListener(this));
        
        // Listens for both room info and chairman.nologin; registered here and unregistered in
        // onDestroy, and the two calls must stay paired.
        receiver = new JoinRoomInfoReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.roominfo.ready");
        filter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.chairman.nologin");
        registerReceiver(receiver, filter);
        // Room info that reached the tab page before this tab was created.
        if (getParent() instanceof AudioMeetingMainActivity
                && ((AudioMeetingMainActivity) getParent()).audioMeetingInfo != null) {
            // A null parent fails the instanceof test, so outside a tab host the buttons stay as
            // the layout sets them.
            audioMeetingInfo = ((AudioMeetingMainActivity) getParent()).audioMeetingInfo;
            joinButton.setEnabled(true);
            fastConferButton.setEnabled(true);
        }
    }
    
    /** The quick conferences are the room info entries after the first three (the own room). */
    void updateFastConferList() {
        // Needs audioMeetingInfo set; with five entries the list gets entries 3 and 4, and with
        // three or fewer it ends up empty.
        fastConferItems = new ArrayList<String>();
        for (int i = 3; i < audioMeetingInfo.length; i++)
            fastConferItems.add(audioMeetingInfo[i]);
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
