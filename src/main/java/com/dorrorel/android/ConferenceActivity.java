/*
 * Runs the video conference screen in landscape. onCreate builds a two-page pager (speak controls
 * and media controls), hides chairman-only controls from members and attaches the button
 * listeners. It also starts the call timer from the Time extra, creates the ConferenceSession and
 * two VideoRenderThread objects, shows a connecting dialog and a waiting animation, and registers
 * ConferenceMessageReceiver for the Office, talk and av broadcasts. The chairman then broadcasts
 * Office.connect, and from there the receiver drives the screen through the flags, updateMedia,
 * init and the layout methods. leaveConference is guarded by inConference, so the service is told
 * only once.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConferenceUserInfo;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.MessageListAdapter;
import com.dorrorel.android.util.VideoFrameView;
import com.dorrorel.android.util.ViewPagerAdapter;
import com.dorrorel.android.util.WindowBrightness;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Video conference screen, as chairman (extra IsChairman) or member, with the call timer based on
 * extra Time. It asks the service to connect the media (Office.connect) and then follows the
 * conference through ConferenceMessageReceiver, which writes into the fields below.
 */
public class ConferenceActivity extends Activity {
    
    /**
     * Main-thread handler; the button listeners post userActionRunnable to it on each tap.
     */
    final Handler handler = new Handler();
    final Runnable userActionRunnable = new UserActionRunnable(this);
    final Runnable videoSpeakRunnable = new VideoSpeakRunnable(this);
    final Runnable afterConnectTask = new AfterConnectRunnable(this);
    
    GlobalData application;
    ConferenceSession session;
    /**
     * Shown in onCreate and dismissed in onDestroy at the latest, so it never outlives the window.
     */
    ProgressDialog connectProgress;
    ConferenceMessageReceiver receiver;
    
    /**
     * True from onCreate until leaveConference first runs; it keeps the service from being told
     * twice.
     */
    boolean inConference;
    boolean connectFailed;
    /**
     * Until this is true, updateMedia only stores the mode and leaves the engine untouched.
     */
    boolean connected;
    boolean limitedConnection;
    
    /** Media choices, applied to the engine once connected. */
    boolean playbackEnabled = true;
    /**
     * Not set by a control directly; updateMedia recomputes it from selfSpeaking and
     * speakingActive on each connected call.
     */
    boolean captureEnabled;
    boolean displayEnabled;
    /**
     * The last mode passed to updateMedia, kept even while not yet connected.
     */
    int mediaMode;
    String headsetSetting;
    
    /**
     * Frame sizes default to 160 by 120 until the receiver sets the real ones; init passes them to
     * the views together with rcv and rcv2.
     */
    int remoteWidth = 160, remoteHeight = 120;
    int captureWidth = 160, captureHeight = 120;
    int remoteWidth2 = 160, remoteHeight2 = 120;
    int resolution, resolution2;
    /**
     * Buffers for the two remote streams; they are null until assigned, and init hands over
     * whatever is set at that moment.
     */
    ByteBuffer rcv, rcv2;
    /**
     * Both are created in onCreate, the second with true, but neither is started there.
     */
    Thread renderThread, renderThread2;
    
    boolean otherSpeaking, otherInvited, selfSpeaking, selfInvited, speakingActive;
    boolean remoteVideoShown, chairmanKeepsMedia, speakForbidden;
    boolean speaking, videoOpen, speakWithVideo, messageShown;
    
    VideoFrameView remoteVideo, remoteVideo2;
    View waitingView;
    ImageView waitingImage;
    AnimationDrawable waitingAnimation;
    Chronometer callTimer;
    Button hangupButton, quitButton, inviteButton, kickButton, messageButton, messageSendButton;
    ToggleButton audioToggle, videoToggle, speakToggle, allowSpeakToggle, audioSpeakToggle, videoSpeakToggle;
    View messagePanel;
    ListView messageList;
    EditText messageEdit;
    MessageListAdapter messageAdapter;
    /**
     * final, so the message list is changed in place and never replaced.
     */
    final List messages = new ArrayList();
    ImageView firstPageDot, secondPageDot;
    
    AlertDialog userDialog;
    /** Numbers invited to speak from this screen. */
    final List<String> memberData = new ArrayList<String>();
    
    /**
     * Native engine setters; in this class only updateMedia calls them, and only once connected is
     * true.
     */
    native void SetAudioPlayback(boolean enable);
    native void SetAudioCap(boolean enable);
    native void SetDisplay(boolean enable);
    native String[] IofficeGetChangerInfo();
    /**
     * ConferenceKickListener calls this on the main thread and reads length from the result
     * directly, so it relies on a non-null array.
     */
    native ConferenceUserInfo[] IofficeGetConferenceInfo();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (GlobalData) getApplication();
        // Fixed to landscape before the layout is set, which matches the landscape layouts used by
        // layoutLandscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.conference);
        WindowBrightness.attach(getWindow());
        // Read here and again in leaveConference; it decides which controls are hidden, whether
        // Office.connect is sent and which leave broadcast goes out.
        boolean isChairman = getIntent().getBooleanExtra("IsChairman", false);
        
        LayoutInflater inflater = LayoutInflater.from(this);
        // The pages are inflated without a parent and handed to the pager, so their controls are
        // looked up through the page views and not through the activity.
        View speakPage = inflater.inflate(R.layout.conference_page_speak, null);
        View mediaPage = inflater.inflate(R.layout.conference_page_media, null);
        ViewPager pager = (ViewPager) findViewById(R.id.conferencePager);
        pager.setAdapter(new ViewPagerAdapter(speakPage, mediaPage));
        pager.setOnPageChangeListener(new ConferencePageChangeListener(this));
        firstPageDot = (ImageView) findViewById(R.id.firstPageDot);
        secondPageDot = (ImageView) findViewById(R.id.secondPageDot);
        
        remoteVideo = (VideoFrameView) findViewById(R.id.remoteVideo);
        remoteVideo2 = (VideoFrameView) findViewById(R.id.remoteVideo2);
        waitingView = findViewById(R.id.waitingView);
        waitingImage = (ImageView) findViewById(R.id.waitingImage);
        // The waiting image's background must be an AnimationDrawable, or this cast fails.
        waitingAnimation = (AnimationDrawable) waitingImage.getBackground();
        callTimer = (Chronometer) findViewById(R.id.callTimer);
        hangupButton = (Button) findViewById(R.id.hangupButton);
        quitButton = (Button) findViewById(R.id.quitButton);
        messageButton = (Button) findViewById(R.id.messageButton);
        messagePanel = findViewById(R.id.messagePanel);
        messageList = (ListView) findViewById(R.id.messageList);
        messageEdit = (EditText) findViewById(R.id.messageEdit);
        messageSendButton = (Button) findViewById(R.id.messageSendButton);
        audioSpeakToggle = (ToggleButton) speakPage.findViewById(R.id.audioSpeakToggle);
        videoSpeakToggle = (ToggleButton) speakPage.findViewById(R.id.videoSpeakToggle);
        speakToggle = (ToggleButton) speakPage.findViewById(R.id.speakToggle);
        audioToggle = (ToggleButton) mediaPage.findViewById(R.id.audioToggle);
        videoToggle = (ToggleButton) mediaPage.findViewById(R.id.videoToggle);
        allowSpeakToggle = (ToggleButton) mediaPage.findViewById(R.id.allowSpeakToggle);
        inviteButton = (Button) mediaPage.findViewById(R.id.inviteButton);
        kickButton = (Button) mediaPage.findViewById(R.id.kickButton);
        // Allowing and forbidding speech, and kicking, are the chairman's; allowing waits for the
        // first joiner.
        if (!isChairman) {
            allowSpeakToggle.setVisibility(View.GONE);
            kickButton.setVisibility(View.GONE);
        }
        
        // Listeners are attached even to controls hidden from members; a GONE view cannot be
        // tapped, so they stay unused.
        hangupButton.setOnClickListener(new ConferenceHangupListener(this));
        quitButton.setOnClickListener(new ConferenceLeaveListener(this));
        messageButton.setOnClickListener(new ConferenceMessageToggleListener(this));
        messageSendButton.setOnClickListener(new ConferenceMessageSendListener(this));
        audioSpeakToggle.setOnClickListener(new ConferenceAudioClickListener(this));
        videoSpeakToggle.setOnClickListener(new ConferenceVideoClickListener(this));
        speakPage.findViewById(R.id.hopeSpeakButton).setOnClickListener(new ConferenceHopeSpeakListener(this));
        videoToggle.setOnClickListener(new ConferenceOpenVideoListener(this));
        allowSpeakToggle.setOnClickListener(new ConferenceSpeakListener(this));
        inviteButton.setOnClickListener(new ConferenceInviteListener(this));
        kickButton.setOnClickListener(new ConferenceKickListener(this));
        
        messageAdapter = new MessageListAdapter(this);
        messageList.setAdapter(messageAdapter);
        // Time is an elapsedRealtime base. Example: a base 30000 ms before now shows 00:30; with
        // no extra the base is now, and the timer starts at 00:00.
        callTimer.setBase(getIntent().getLongExtra("Time", SystemClock.elapsedRealtime()));
        
        // The session exists before inConference is set, so leaveConference always has a session
        // to close.
        session = new ConferenceSession(this);
        inConference = true;
        // The flag marks the second stream's thread; neither thread is started here.
        renderThread = new VideoRenderThread(this, false);
        renderThread2 = new VideoRenderThread(this, true);
        
        // Stays up until it is dismissed; onDestroy dismisses it at the latest.
        connectProgress = ProgressDialog.show(this, getString(R.string.DialogTitleInfo),
                getString(R.string.DialogMessageConnecting));
        waitingView.setVisibility(View.VISIBLE);
        waitingAnimation.start();
        
        receiver = new ConferenceMessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        // Each short name is prefixed below with the app's message namespace; for example talk.end
        // becomes com.dorrorel.android.multicast.msg.talk.end.
        String[] actions = { "talk.end", "talk.hangup", "av.connect", "av.setband", "Office.resolution",
                "Office.startspeak", "Office.selfspeak", "Office.inviteself", "Office.cancelself",
                "Office.inviteother", "Office.cancelother", "Office.leaveinvite", "Office.chairman.allowspeak",
                "Office.stop.speak", "Office.chairman.stopspeak", "Office.self.stopspeak", "Office.allow.speak",
                "Office.forbid.speak", "Office.chairmanisleave", "Office.chairman.nologin",
                "dial.mobile.notfound", "Office.joinerisleave", "Office.ring", "Office.notice.closevideo",
                "Office.notice.openvideo", "Office.add.people", "Office.kickedother", "Office.kickedself",
                "Office.password.wrong", "Office.message.rec", "Office.number.full" };
        for (String action : actions)
            filter.addAction("com.dorrorel.android.multicast.msg." + action);
        // Registered before Office.connect is sent, so the av.connect reply cannot arrive while no
        // receiver is listening.
        registerReceiver(receiver, filter);
        
        // Sets up the conference's audio and video; av.connect answers. A joiner's media is
        // connected by ConferenceJoinThread once the room has admitted it.
        Intent connect = new Intent("com.dorrorel.android.multicast.msg.Office.connect");
        connect.putExtra("office", true);
        connect.putExtra("pda", 1);
        if (isChairman)
            sendBroadcast(connect);
    }
    
    /**
     * Leaves the conference once: closes the media session and tells the service, as chairman or
     * as joiner. The screen stays; callers finish it.
     */
    void leaveConference() {
        // Returns at once on any later call, so onDestroy after a hang-up neither closes the
        // session again nor sends a second leave.
        if (!inConference)
            return;
        inConference = false;
        // The media session is closed before the service is told about the leave.
        session.close();
        // Reads IsChairman from the intent again, with member as the default.
        if (getIntent().getBooleanExtra("IsChairman", false))
            sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.chairmanleave"));
        else
            sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.Office.joinerleave"));
    }
    
    /** Applies the playback, capture and display choices to the engine once connected. */
    void updateMedia(int mode) {
        // Stored before the connected check, so a mode set while still connecting is kept.
        mediaMode = mode;
        if (!connected)
            return;
        // Example: selfSpeaking false and speakingActive true still turns capture on; capture goes
        // off only when both are false.
        captureEnabled = selfSpeaking || speakingActive;
        SetAudioPlayback(playbackEnabled);
        SetAudioCap(captureEnabled);
        SetDisplay(displayEnabled);
    }
    
    /** Hands the frame buffers and their sizes to the video views. */
    void init() {
        // Must run after rcv, rcv2 and their sizes are assigned; before that the views get null
        // buffers and the 160 by 120 defaults.
        remoteVideo.setFrameBuffer(rcv, remoteWidth, remoteHeight);
        remoteVideo2.setFrameBuffer(rcv2, remoteWidth2, remoteHeight2);
    }
    
    /**
     * Landscape layout per conference state: the second stream shows only while someone is
     * invited to speak (3 self invited, 7 other invited); 1, 2, 4, 8 and 9 show one stream.
     */
    void layoutLandscape(int mode) {
        // Example: mode 7 shows remoteVideo2 and mode 8 hides it; the first view is left
        // unchanged.
        remoteVideo2.setVisibility(mode == 3 || mode == 7 ? View.VISIBLE : View.GONE);
    }
    
    /** Portrait layout: 13 (other invited) shows the second stream, 11 one stream. */
    void layoutPortrait(int mode) {
        // Example: 13 shows the second view, while 11 or any other value hides it.
        remoteVideo2.setVisibility(mode == 13 ? View.VISIBLE : View.GONE);
    }
    
    @Override
    protected void onDestroy() {
        // Unregistered first, so no broadcast reaches the receiver while the conference is torn
        // down.
        unregisterReceiver(receiver);
        // Also covers a screen closed by other means, which still tells the service; after a
        // hang-up the guard makes this a no-op.
        leaveConference();
        // connectProgress is always assigned in onCreate, so it is never null here.
        connectProgress.dismiss();
        super.onDestroy();
    }
}
