/*
 * Fills three text fields from the room info array and enables Enter once that info is known. The
 * info comes either from AudioMeetingMainActivity, the tab host that may have received it first,
 * or from the roominfo.ready broadcast that ChairRoomInfoReceiver is registered for. Its
 * package-private fields are shared with the listeners built with this activity:
 * AudioMeetingEnterListener reads the info, session and both edits.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.GlobalData;

/**
 * Chair tab of the audio meeting page: shows the room the server gives this user
 * (audiomeeting.roominfo.ready) and enters it as chairman; the password and introduction sit
 * behind the expander.
 */
public class AudioMeetingChairActivity extends Activity {
    
    GlobalData session;
    /**
     * Null until room info arrives; entries 0 to 2 fill the three texts, and entry 0 is sent as
     * the room Title when entering.
     */
    String[] audioMeetingInfo;
    TextView firstInfoText, secondInfoText, thirdInfoText;
    Button enterButton;
    TextView expanderButton;
    /**
     * Package-private and not set here; ExpanderClickListener receives this activity and can reach
     * them.
     */
    boolean expanded;
    ScaleAnimation scaleAnimation;
    TranslateAnimation translateAnimation;
    View expandableView;
    View belowView;
    EditText passwordEdit;
    EditText introduceEdit;
    private ChairRoomInfoReceiver receiver;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = (GlobalData) getApplication();
        setContentView(R.layout.audio_meeting_chair);
        firstInfoText = (TextView) findViewById(R.id.firstInfoText);
        secondInfoText = (TextView) findViewById(R.id.secondInfoText);
        thirdInfoText = (TextView) findViewById(R.id.thirdInfoText);
        enterButton = (Button) findViewById(R.id.enterButton);
        expanderButton = (TextView) findViewById(R.id.expanderButton);
        expandableView = findViewById(R.id.expandableView);
        belowView = findViewById(R.id.belowView);
        passwordEdit = (EditText) findViewById(R.id.EditTextMeetingPassword);
        introduceEdit = (EditText) findViewById(R.id.EditTextMeetingIntroduce);
        expanderButton.setOnClickListener(new ExpanderClickListener(this));
        enterButton.setOnClickListener(new AudioMeetingEnterListener(this));
        
        // Registered for the whole life of the tab and unregistered in onDestroy; the two calls
        // must stay paired.
        receiver = new ChairRoomInfoReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.dorrorel.android.multicast.msg.audiomeeting.roominfo.ready"));
        // Room info that reached the tab page before this tab was created.
        if (getParent() instanceof AudioMeetingMainActivity
                && ((AudioMeetingMainActivity) getParent()).audioMeetingInfo != null) {
            // The instanceof test also rejects a null parent; the array must hold at least three
            // entries, as indexes 0 to 2 are read.
            audioMeetingInfo = ((AudioMeetingMainActivity) getParent()).audioMeetingInfo;
            firstInfoText.setText(audioMeetingInfo[0]);
            secondInfoText.setText(audioMeetingInfo[1]);
            thirdInfoText.setText(audioMeetingInfo[2]);
            // Enabled only now because AudioMeetingEnterListener reads audioMeetingInfo[0], which
            // would fail on a null array.
            enterButton.setEnabled(true);
        }
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
