/*
 * Tab host of the audio meeting page; it keeps the room info in audioMeetingInfo so the Chair and
 * Join tabs can read it through getParent() when they are created after it arrived. One
 * MainActivityReceiver handles the language, title, room info and network broadcasts, and the
 * connect request goes out only after that receiver is registered.
 */
package com.dorrorel.android;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.GlobalData;

/**
 * Audio meeting page: a Chair tab and a Join tab. It asks the service for this user's meeting
 * room (audiomeeting.connect); the room info arrives as audiomeeting.roominfo.ready.
 */
public class AudioMeetingMainActivity extends TabActivity {
    
    GlobalData session;
    TabHost tabHost;
    TextView networkText;
    /**
     * Null until set; the child tabs treat null as no room info yet.
     */
    String[] audioMeetingInfo;
    private MainActivityReceiver receiver;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = (GlobalData) getApplication();
        setContentView(R.layout.audio_meeting_main);
        networkText = (TextView) findViewById(R.id.networkText);
        tabHost = getTabHost();
        setupTabs();
        checkNetwork();
        
        receiver = new MainActivityReceiver(this);
        // Fed a title.update intent directly, before registering, so the title is filled at once
        // rather than on the next broadcast.
        receiver.onReceive(this, new Intent("com.dorrorel.android.multicast.msg.title.update"));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.locale");
        filter.addAction("com.dorrorel.android.multicast.msg.title.update");
        filter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.roominfo.ready");
        filter.addAction("com.dorrorel.android.multicast.msg.check.network");
        registerReceiver(receiver, filter);
        sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.audiomeeting.connect"));
    }
    
    /** Builds the Chair and Join tabs; called again when the language changes. */
    void setupTabs() {
        // The tab labels come from getString at this moment, so they follow the current language
        // only when this runs again.
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.addTab(tabHost.newTabSpec("Chair").setIndicator(getString(R.string.MeetTabChair))
                .setContent(new Intent(this, AudioMeetingChairActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("Join").setIndicator(getString(R.string.MeetTabJoin))
                .setContent(new Intent(this, AudioMeetingJoinActivity.class)));
    }
    
    /** Shows the network-not-open notice while logged in without a network. */
    void checkNetwork() {
        // Reads the logged-in flag and network type on every call; the notice is not updated
        // between calls.
        networkText.setVisibility(session.loggedIn && session.getNetworkType() == -1 ? View.VISIBLE : View.GONE);
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
