/*
 * Builds a two-page meeting screen from separately inflated page layouts, hands them to a
 * ViewPager, and wires each control to a listener that receives this activity and reads its
 * package-private fields. The IsChairman extra decides which controls appear and how MeetingHolder
 * builds member rows, and AudioMeetingExitListener reads the same extra later. The receiver is
 * registered before the connect request goes out. It is unregistered at destroy, before the exit
 * path runs.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.MeetingHolder;
import com.dorrorel.android.util.MessageListAdapter;
import com.dorrorel.android.util.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Audio meeting room, as chairman (extra IsChairman) or member. Page one holds the messages,
 * page two the members; for the chairman it also allows or forbids everyone, and each member row
 * has its own speak and kick controls. AudioMeetingReceiver follows the meeting.
 */
public class AudioMeetingActivity extends Activity {
    
    /**
     * The application object, cast; its connectionState decides in onDestroy whether the meeting
     * still has to be left.
     */
    GlobalData session;
    AudioMeetingReceiver receiver;
    
    boolean avConnectFailed;
    boolean roomOccupied;
    boolean avConnected;
    boolean audioPlayback = true;
    boolean audioCapture = true;
    String headsetMode;
    
    /**
     * Raw list of ConferenceMessageItem entries; AudioMeetingSendListener appends to it and hands
     * the whole list to messageAdapter after each add.
     */
    final List messageList = new ArrayList();
    ListView messageListView;
    MessageListAdapter messageAdapter;
    EditText messageEdit;
    Button sendButton;
    Button exitButton;
    MeetingHolder memberHolder;
    ListView memberListView;
    ToggleButton speakAllToggle;
    Button inviteButton;
    ImageView firstPageIndicator, secondPageIndicator;
    
    /**
     * Implemented natively; calling any of these three fails with UnsatisfiedLinkError unless a
     * library providing them has been loaded.
     */
    native void SetAudioPlayback(boolean enable);
    native void SetAudioCap(boolean enable);
    native String[] AudioMeetingGetChangerInfo();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = (GlobalData) getApplication();
        setContentView(R.layout.audio_meeting);
        // Defaults to false, so a screen started without the extra runs as a plain member with the
        // chairman controls hidden.
        boolean isChairman = getIntent().getBooleanExtra("IsChairman", false);
        
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; their views are looked up on these page roots, not on the
        // activity, because they live in the pager pages rather than in the content layout.
        View messagePage = inflater.inflate(R.layout.audio_meeting_page_messages, null);
        View memberPage = inflater.inflate(R.layout.audio_meeting_page_members, null);
        ViewPager pager = (ViewPager) findViewById(R.id.audioMeetingPager);
        pager.setAdapter(new ViewPagerAdapter(messagePage, memberPage));
        pager.setOnPageChangeListener(new PageIndicatorListener(this));
        firstPageIndicator = (ImageView) findViewById(R.id.firstPageIndicator);
        secondPageIndicator = (ImageView) findViewById(R.id.secondPageIndicator);
        exitButton = (Button) findViewById(R.id.exitButton);
        messageListView = (ListView) messagePage.findViewById(R.id.messageListView);
        messageEdit = (EditText) messagePage.findViewById(R.id.messageEdit);
        sendButton = (Button) messagePage.findViewById(R.id.sendButton);
        memberListView = (ListView) memberPage.findViewById(R.id.memberListView);
        speakAllToggle = (ToggleButton) memberPage.findViewById(R.id.speakAllToggle);
        if (!isChairman)
            speakAllToggle.setVisibility(View.GONE);
        inviteButton = (Button) memberPage.findViewById(R.id.inviteButton);
        if (!isChairman)
            inviteButton.setVisibility(View.GONE);
        
        messageAdapter = new MessageListAdapter(this);
        messageListView.setAdapter(messageAdapter);
        // The same flag goes to MeetingHolder, the member list adapter, so its rows match the
        // user's role.
        memberHolder = new MeetingHolder(this, isChairman);
        memberListView.setAdapter(memberHolder);
        
        exitButton.setOnClickListener(new AudioMeetingExitListener(this));
        sendButton.setOnClickListener(new AudioMeetingSendListener(this));
        speakAllToggle.setOnClickListener(new AudioMeetingSpeakAllListener(this));
        inviteButton.setOnClickListener(new AudioMeetingInviteListener(this));
        
        receiver = new AudioMeetingReceiver(this);
        IntentFilter filter = new IntentFilter();
        // Short action names; the loop below prefixes each one, so talk.hangup is matched as
        // com.dorrorel.android.multicast.msg.talk.hangup, the exact action
        // AudioMeetingExitListener broadcasts.
        String[] actions = { "talk.hangup", "talk.end", "av.connect", "audiomeeting.isallow",
                "audiomeeting.isforbid", "audiomeeting.chairmanleave", "audiomeeting.password.wrong",
                "audiomeeting.chairman.nologins", "audiomeeting.notice.kickself", "audiomeeting.notice.kickother",
                "audiomeeting.forbid.someonespeak", "audiomeeting.allow.someonespeak", "audiomeeting.someone.add",
                "audiomeeting.someone.leave", "audiomeeting.forbid.selfspeak", "audiomeeting.allow.selfspeak",
                "audiomeeting.rec", "audiomeeting.number.full" };
        for (String action : actions)
            filter.addAction("com.dorrorel.android.multicast.msg." + action);
        // Registered before the connect broadcast below, so an av.connect reply cannot arrive
        // before anything is listening for it.
        registerReceiver(receiver, filter);
        // Connects the meeting's voice; av.connect answers.
        sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.audiomeeting.connect"));
    }
    
    @Override
    protected void onDestroy() {
        // Unregistered before the exit click below, so the leave and hangup broadcasts that click
        // sends are not handled by this closing screen's own receiver.
        unregisterReceiver(receiver);
        // Back closes the screen too: the meeting is left then, as the exit button leaves it.
        if (isFinishing() && session.connectionState == ConnectionState.AUDIOMEETING)
            exitButton.performClick();
        super.onDestroy();
    }
}
