/*
 * End-to-end tests of the audio meeting and multicast screens. A logged-in app faces Peer objects
 * that act as other accounts in World, and the real activities are built from the intents the app
 * starts. chair() and tab() form the entry path: they build the meeting main page with its tabs,
 * build the Chair or Join tab from its tab intent with the main page as parent, and then clicks
 * there start AudioMeetingActivity, which open() builds. Assertions read the screens' fields,
 * World's member lists and what each Peer received.
 */
package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConnectionState;


import engine.stub.Peer;
import engine.stub.World;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AudioMeetingTest extends AppTestBase {
    /**
     * Number of the logged-in account. It is set by chair(), multicast() and the tests that log in
     * directly.
     */
    String me;
    /**
     * Controller of the screen open() built last. Tests destroy it to run that screen's teardown.
     */
    ActivityController<?> last;
    /**
     * The Chair tab built by chair(), kept so a test can read the room info it shows after
     * entering.
     */
    AudioMeetingChairActivity chairPage;

    /** Builds the started activity of this class (earlier started ones are skipped). */
    <T extends Activity> T open(Class<T> c) {
        Intent next;
        // Drains the started-intent queue. Screens of other classes started earlier are thrown
        // away, so two open() calls for the same class need two starts.
        while ((next = shadowOf(app).getNextStartedActivity()) != null)
            if (next.getComponent().getClassName().equals(c.getName())) {
                ActivityController<T> screen = Robolectric.buildActivity(c, next).setup();
                last = screen;
                return screen.get();
            }
        // Reached when the queue ran out without a match.
        throw new AssertionError(c.getSimpleName() + " not started");
    }

    /** The audio meeting page after its room info came, and its tab index built from the tab's intent. */
    <T extends Activity> T tab(int index, Class<T> c) {
        AudioMeetingMainActivity main = buildTabs(AudioMeetingMainActivity.class, null);
        // The main page is built with a null intent and then settled, so the room info the engine
        // sends arrives before the tab is read.
        settle();
        // Index 0 picks the tab tagged Chair; any other index picks Join.
        TabHost.TabSpec spec = shadowOf(main.tabHost).getSpecByTag(index == 0 ? "Chair" : "Join");
        ActivityController<T> tab = Robolectric.buildActivity(c, shadowOf(spec).getContentAsIntent());
        // The parent is set before setup(), so the tab's lifecycle already sees the main page as
        // its parent.
        shadowOf(tab.get()).setParent(main);
        return tab.setup().get();
    }

    /** Logs in and enters the own meeting as chairman with this password. */
    AudioMeetingActivity chair(String password) {
        // The argument is only the meeting's password; the account itself always logs in with pw1.
        me = login("pw1");
        AudioMeetingChairActivity chair = chairPage = tab(0, AudioMeetingChairActivity.class);
        // The chair tab's first info line shows the logged-in number, which is the number of the
        // user's own meeting.
        assertEquals(me, chair.firstInfoText.getText().toString());
        assertTrue(chair.enterButton.isEnabled());
        chair.passwordEdit.setText(password);
        chair.enterButton.performClick();
        // The first settle lets the enter request go out and start the meeting screen; the second,
        // after the screen is built, delivers its connection events.
        settle();
        AudioMeetingActivity meeting = open(AudioMeetingActivity.class);
        settle();
        return meeting;
    }

    String lastRow(AudioMeetingActivity m) {
        // The newest notice is the last element of messageList.
        return m.messageList.get(m.messageList.size() - 1).toString();
    }

    @Test
    public void chairShowsRoomInfoAndEnters() {
        AudioMeetingActivity meeting = chair("123");
        assertTrue(meeting.getIntent().getBooleanExtra("IsChairman", false));
        assertEquals(ConnectionState.AUDIOMEETING, app.connectionState);
        // Right after entering, World lists zero members and the chair tab shows "0", so the
        // chairman is not counted as a member.
        assertEquals(0, World.meetingMembers(me).size());
        assertTrue(meeting.avConnected);
        assertEquals("0", chairPage.thirdInfoText.getText().toString());
        Peer bob = Peer.register("bob", "pw2");
        meeting.inviteButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(bob.getNumber());
        // The invite dialog's view is the EditText for the invitee's number; pressing OK sends the
        // invitation.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The invitation travels on the engine's thread, so the test polls for up to 50 settles
        // until the peer holds a message.
        for (int i = 0; i < 50 && bob.lastMessage() == null; i++)
            settle();
        assertTrue(bob.lastMessage().startsWith("#invite#AUDIO#" + me + "#"));
        // Leaving takes both the back press and destroying the screen. After that the state is
        // NORMAL again and meetingMembers returns null for the closed meeting.
        meeting.onBackPressed();
        last.destroy();
        settle();
        assertEquals(ConnectionState.NORMAL, app.connectionState);
        assertEquals(null, World.meetingMembers(me));
    }

    @Test
    public void peerJoinsAndLeavesWithNotices() {
        AudioMeetingActivity meeting = chair("123");
        Peer bob = Peer.register("bob", "pw2");
        // 0 is the result asserted for a join with the right password.
        assertEquals(0, bob.joinMeeting(me, "123"));
        settle();
        assertEquals(1, meeting.memberHolder.getCount());
        // The join notice row ends with the peer's number, a space and its registered name,
        // followed by the join text. The leave notice below has the same shape with the leave
        // text.
        assertTrue(lastRow(meeting).endsWith(bob.getNumber() + " bob加入会议"));
        bob.leaveMeeting();
        settle();
        assertEquals(0, meeting.memberHolder.getCount());
        assertTrue(lastRow(meeting).endsWith(bob.getNumber() + " bob离开会议"));
    }

    @Test
    public void chairForbidsAllowsAndKicks() {
        AudioMeetingActivity meeting = chair("123");
        Peer bob = Peer.register("bob", "pw2");
        bob.joinMeeting(me, "123");
        settle();
        // Each control sends the peer a code pair that got() checks. The speak-all toggle and the
        // member's speak icon each alternate between two codes on successive clicks.
        meeting.speakAllToggle.performClick();
        settle();
        assertTrue(bob.got(202, 21));
        meeting.speakAllToggle.performClick();
        settle();
        assertTrue(bob.got(203, 21));
        // Row 0 is built through the adapter, which gives the member's row with its buttons wired
        // without laying out the list view.
        View row = meeting.memberHolder.getView(0, null, meeting.memberListView);
        row.findViewById(R.id.ImageViewMemberSpeak).performClick();
        settle();
        assertTrue(bob.got(211, 21));
        row.findViewById(R.id.ImageViewMemberSpeak).performClick();
        settle();
        assertTrue(bob.got(212, 21));
        row.findViewById(R.id.ButtonMemberKick).performClick();
        settle();
        assertTrue(bob.got(200, 21));
        // A kick removes the peer both from World's member list and from the screen's member list.
        assertFalse(World.meetingMembers(me).contains(bob.getNumber()));
        assertEquals(0, meeting.memberHolder.getCount());
    }

    @Test
    public void messagesGoBothWays() {
        AudioMeetingActivity meeting = chair("123");
        Peer bob = Peer.register("bob", "pw2");
        bob.joinMeeting(me, "123");
        settle();
        meeting.messageEdit.setText("hello");
        meeting.sendButton.performClick();
        settle();
        // Index 2 of the peer's last meeting message holds the text.
        assertEquals("hello", bob.lastMeetingMessage()[2]);
        bob.sendMeetingMessage("hi");
        settle();
        // Text from a member is shown as its number, a colon and the text.
        assertTrue(lastRow(meeting).endsWith(bob.getNumber() + ": hi"));
    }

    @Test
    public void wrongPasswordOrFullMeetingShowsDialogAndLeaves() {
        login("pw1");
        Peer eve = Peer.register("eve", "pw2");
        // The meeting is chaired with the password "right" and a last argument of 0. The wrong
        // password gets the DialogWrong message, and the right one still gets the second dialog.
        eve.chairMeeting("t", "right", "s", 0);
        AudioMeetingJoinActivity join = tab(1, AudioMeetingJoinActivity.class);
        assertTrue(join.joinButton.isEnabled());
        join.numberEdit.setText(eve.getNumber());
        for (String password : new String[] { "wrong", "right" }) {
            join.passwordEdit.setText(password);
            AudioMeetingActivity meeting;
            // the engine answers only once the meeting screen is up, as after a server's round trip
            synchronized (engineLock()) {
                // Click, idle and open all happen while the lock is held, so the engine's reply
                // cannot arrive before the meeting screen exists; settle() after the block lets it
                // through.
                join.joinButton.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                meeting = open(AudioMeetingActivity.class);
            }
            settle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(password.equals("wrong") ? app.getString(R.string.DialogWrong) : "会议人数已满",
                    shadowOf(dialog).getMessage().toString());
            // Pressing OK on the refusal finishes the meeting screen and returns the state to
            // NORMAL.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            assertTrue(meeting.isFinishing());
            assertEquals(ConnectionState.NORMAL, app.connectionState);
            last.destroy();
            // The screen is destroyed and the stickies cleared, so the first round's refusal is
            // not replayed to the second round's screen.
            clearStickies();
        }
    }

    @Test
    public void countryCodeMenuSetsTheNumber() {
        me = login("pw1");
        Peer eve = Peer.register("eve", "pw2");
        // The chairing peer binds a mobile number, so the meeting can later be joined by that
        // number and a country code.
        assertTrue(eve.bindMobile("+8613800138000"));
        eve.chairMeeting("t", "pw", "s", 8);
        AudioMeetingJoinActivity join = tab(1, AudioMeetingJoinActivity.class);
        join.countryCodeButton.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The last item of the country menu opens a dialog where the code is typed freely.
        shadowOf(menu).clickOnItem(menu.getListView().getCount() - 1);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.EditTextNumber)).setText("44");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the dialog's click reaches the code text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("44", join.countryCodeText.getText().toString());
        join.countryCodeButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("86", join.countryCodeText.getText().toString());
        // Once a code is set, its row is visible and the number label reads as a mobile number.
        assertEquals(View.VISIBLE, join.countryCodeLayout.getVisibility());
        assertEquals(app.getString(R.string.TextViewProfileMobile), join.numberLabel.getText().toString());
        join.numberEdit.setText("13800138000");
        join.passwordEdit.setText("pw");
        join.joinButton.performClick();
        settle();
        // Joining by code and bound mobile puts the account into the peer's meeting.
        assertTrue(World.meetingMembers(eve.getNumber()).contains(me));
    }

    @Test
    public void quickConferenceListJoinsAMeeting() {
        me = login("pw1");
        Peer eve = Peer.register("eve", "pw2");
        eve.chairMeeting("t", "pw", "s", 8);
        AudioMeetingJoinActivity join = tab(1, AudioMeetingJoinActivity.class);
        join.passwordEdit.setText("pw");
        join.fastConferButton.performClick();
        // Item 0 of the quick list is the peer's open meeting; picking it joins with the typed
        // password.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        assertTrue(World.meetingMembers(eve.getNumber()).contains(me));
        // The join started the meeting screen; it is built and settled before the quick list is
        // opened again.
        open(AudioMeetingActivity.class);
        settle();
        join.fastConferButton.performClick();
        // After the join, the quick list holds exactly that one meeting number.
        assertEquals(java.util.Arrays.asList(eve.getNumber()), join.fastConferItems);
    }

    /**
     * Logs in and builds the multicast page directly, not through tabs, with its password field
     * filled.
     */
    MulticastMainActivity multicast(String password) {
        me = login("pw1");
        MulticastMainActivity page = Robolectric.buildActivity(MulticastMainActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.EditTextMulticastPassword)).setText(password);
        return page;
    }

    @Test
    public void multicastStarts() {
        MulticastMainActivity page = multicast("m1");
        ((EditText) page.findViewById(R.id.EditTextMulticastTitle)).setText("T");
        page.findViewById(R.id.ButtonMulticastStart).performClick();
        settle();
        assertEquals(ConnectionState.MULTICAST, app.connectionState);
        // A newly started room has no members; the starter is not counted.
        assertEquals(0, World.roomMembers(me).size());
    }

    @Test
    public void multicastJoins() {
        // The page starts with a password that does not match the room's, so the first join is
        // refused.
        MulticastMainActivity page = multicast("bad");
        Peer eve = Peer.register("eve", "pw2");
        eve.chairRoom("T", "m2", "s", 8);
        ((EditText) page.findViewById(R.id.EditTextMulticastTarget)).setText(eve.getNumber());
        page.findViewById(R.id.ButtonMulticastJoin).performClick();
        settle();
        // Even a refused join starts the viewer screen, and the refusal dialog shows there.
        open(MonitorActivity.class);
        assertEquals(app.getString(R.string.DialogWrong), notice());
        assertEquals(ConnectionState.NORMAL, app.connectionState);
        last.destroy();
        clearStickies(); // the viewer removed the refusal; Robolectric keeps removed stickies
        ((EditText) page.findViewById(R.id.EditTextMulticastPassword)).setText("m2");
        page.findViewById(R.id.ButtonMulticastJoin).performClick();
        settle();
        assertEquals(ConnectionState.MULTICAST, app.connectionState);
        assertTrue(World.roomMembers(eve.getNumber()).contains(me));
        MonitorActivity viewer = open(MonitorActivity.class);
        settle();
        assertEquals(app.getString(R.string.CallsTextConnected), viewer.statusText.getText().toString());
        eve.leaveRoom();
        settle();
        // When the room's owner leaves, the viewer shows the logged-out notice and finishes.
        assertEquals(app.getString(R.string.DialogLoginOut), notice());
        assertTrue(viewer.isFinishing());
    }

    /** The latest dialog's message; its OK pressed. */
    String notice() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // OK is pressed and settled before the message is read, so the dialog's close handling has
        // run when this returns.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return shadowOf(dialog).getMessage().toString();
    }
}
