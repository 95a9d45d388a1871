/*
 * Drives the conference screens under Robolectric against the engine.stub World, with Peer objects
 * acting as the other users while the app under test is logged in once per test and its account
 * cached in number. The helpers open and chairWith build the chair or member screen from the
 * intent that ConferenceMainActivity starts. Each test then alternates a click or peer action with
 * settle() before asserting on the codes the peer got, toasts, dialogs and widget states. Order
 * matters: room-wide controls such as allowSpeakToggle are only enabled after a peer is in the
 * room, so the peer must join before those controls are used.
 */
package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConnectionState;

import engine.stub.Peer;
import engine.stub.World;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ConferenceTest extends AppTestBase {
    /**
     * The app's own account number from login. When chairing it also names the room, so peers join
     * it and World.roomMembers looks it up. It is set lazily by open.
     */
    String number;

    /** Logs in, opens the conference page and clicks chair or join; builds the conference screen. */
    ConferenceActivity open(boolean chair, String target, String pwd) {
        // Logging in only on the first call keeps one account across the several screens that a
        // single test may open, as the refusal test does four times.
        if (number == null)
            number = login("secret1");
        ConferenceMainActivity main = Robolectric.buildActivity(ConferenceMainActivity.class).setup().get();
        main.titleEdit.setText("Weekly");
        main.passwordEdit.setText(pwd);
        main.numberEdit.setText(target);
        (chair ? main.chairButton : main.joinButton).performClick();
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConferenceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(chair, next.getBooleanExtra("IsChairman", false));
        // The screen is built from the exact intent the main page started, so it receives
        // IsChairman and anything else that page put there.
        ConferenceActivity screen = Robolectric.buildActivity(ConferenceActivity.class, next).setup().get();
        // A second settle lets the new screen act on its start before callers inspect it; refusal
        // dialogs are read only after open returns.
        settle();
        return screen;
    }

    /** Chairs a room and lets a peer join it. */
    ConferenceActivity chairWith(Peer peer) {
        ConferenceActivity screen = open(true, "", "pw");
        // joinRoom must return 0 here, as in every successful join in these tests; the room is the
        // app's number and the password is the pw chosen above.
        assertEquals(0, peer.joinRoom(number, "pw"));
        settle();
        return screen;
    }

    @Test
    public void chairingOpensScreenAndJoinerEnablesAllowSpeak() {
        // Before anyone joins, the screen is already past waiting and the progress box is closed,
        // yet allowSpeakToggle stays disabled.
        ConferenceActivity screen = open(true, "", "pw");
        assertEquals(ConnectionState.CONFERENCE, app.connectionState);
        assertEquals(View.GONE, screen.waitingView.getVisibility());
        assertFalse(screen.connectProgress.isShowing());
        assertFalse(screen.allowSpeakToggle.isEnabled());
        Peer peer = Peer.register("Ann", "pw1");
        assertEquals(0, peer.joinRoom(number, "pw"));
        settle();
        // The join toast is formatted with the peer's number first and its name second.
        assertEquals(screen.getString(R.string.TextConferJoin, peer.getNumber(), "Ann"), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.allowSpeakToggle.isEnabled());
        // Leaving disables the toggle again and shows the no-joiner toast, so the toggle follows
        // whether anyone is in the room.
        peer.leaveRoom();
        settle();
        assertFalse(screen.allowSpeakToggle.isEnabled());
        assertEquals(screen.getString(R.string.DialogNoJoiner), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteWithNobodyInRoomSendsInvitationByNumber() {
        ConferenceActivity screen = open(true, "", "pw");
        Peer peer = Peer.register("Ann", "pw1");
        screen.inviteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(numbers).getView()).setText(peer.getNumber());
        numbers.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Only the prefix is fixed: #invite#VIDEO#, the chair's number, the title and the
        // password, joined by #. The fields after pw are not checked here.
        assertTrue(peer.lastMessage().startsWith("#invite#VIDEO#" + number + "#Weekly#pw#"));
    }

    @Test
    public void speakForbidAllowAndVideoReachThePeer() {
        Peer peer = Peer.register("Ann", "pw1");
        ConferenceActivity screen = chairWith(peer);
        // Starting audio speech also checks speakToggle, so the two are linked on the chair's
        // screen.
        screen.audioSpeakToggle.performClick();
        settle();
        assertTrue(peer.got(106, 20));
        assertTrue(screen.speakToggle.isChecked());
        // allowSpeakToggle starts checked. The first click unchecks it and the second checks it
        // again, and each click gives the peer its own code.
        screen.allowSpeakToggle.performClick();
        settle();
        assertTrue(peer.got(104, 20));
        assertFalse(screen.allowSpeakToggle.isChecked());
        screen.allowSpeakToggle.performClick();
        settle();
        assertTrue(peer.got(105, 20));
        // videoToggle opens and then closes video, again with one code each way.
        screen.videoToggle.performClick();
        settle();
        assertTrue(peer.got(116, 20));
        screen.videoToggle.performClick();
        settle();
        assertTrue(peer.got(117, 20));
        // The first click is settled before the second, so the stop acts on speech that has
        // already started.
        screen.videoSpeakToggle.performClick();
        settle();
        screen.videoSpeakToggle.performClick(); // stops video speech: the video toggle shows it closed
        // These are read with no settle after the second click, so the screen updates videoOpen
        // and the toggle directly in the click.
        assertFalse(screen.videoOpen);
        assertFalse(screen.videoToggle.isChecked());
    }

    @Test
    public void inviteAndKickReachThePeer() {
        Peer peer = Peer.register("Ann", "pw1");
        ConferenceActivity screen = chairWith(peer);
        // With one member present, invite shows a multi-choice list. Checking row 0, the only
        // member, and pressing OK sends one code.
        screen.inviteButton.performClick();
        AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
        invite.getListView().setItemChecked(0, true);
        invite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(peer.got(120, 20));
        // Repeating the same steps must give the peer a different code than the first time.
        screen.inviteButton.performClick();
        invite = ShadowAlertDialog.getLatestAlertDialog();
        invite.getListView().setItemChecked(0, true);
        invite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(peer.got(121, 20));
        // kick opens an item list. Picking item 0 removes the peer, shows the kicked toast and
        // disables allowSpeakToggle, since nobody is left.
        screen.kickButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        assertTrue(peer.got(102, 20));
        assertFalse(peer.inRoom());
        // showedToast accepts any toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.TextConferKicked, peer.getNumber(), "Ann")));
        assertFalse(screen.allowSpeakToggle.isEnabled());
    }

    @Test
    public void messagesGoBothWays() {
        Peer peer = Peer.register("Ann", "pw1");
        ConferenceActivity screen = chairWith(peer);
        // messageButton reveals the panel. The sent text is read back as element 2 of the peer's
        // last room message, and the peer's reply makes the list hold two rows.
        screen.messageButton.performClick();
        assertEquals(View.VISIBLE, screen.messagePanel.getVisibility());
        screen.messageEdit.setText("hello room");
        screen.messageSendButton.performClick();
        settle();
        assertTrue(peer.got(118, 20));
        assertEquals("hello room", peer.lastRoomMessage()[2]);
        peer.sendRoomMessage("hi chair");
        settle();
        assertEquals(2, screen.messageList.getAdapter().getCount());
    }

    @Test
    public void memberJoinsFollowsChairAndLeaves() {
        Peer chair = Peer.register("Bob", "pw1");
        // Bob chairs Weekly with password pw. The last argument limits the members, as the refusal
        // test shows with 1.
        chair.chairRoom("Weekly", "pw", "", 8);
        ConferenceActivity screen = open(false, chair.getNumber(), "pw");
        // Joining adds the app's number to World's member list and gives the chair a code.
        assertTrue(World.roomMembers(chair.getNumber()).contains(number));
        assertTrue(chair.got(100, 20));
        // While the chair speaks, the member's videoToggle is disabled, and it is enabled again
        // once he stops.
        chair.speak();
        settle();
        assertFalse(screen.videoToggle.isEnabled());
        chair.stopSpeaking();
        settle();
        assertTrue(screen.videoToggle.isEnabled());
        // Forbid and allow act on audioToggle instead.
        chair.forbidSpeaking();
        settle();
        assertFalse(screen.audioToggle.isEnabled());
        chair.allowSpeaking();
        settle();
        assertTrue(screen.audioToggle.isEnabled());
        // Quitting finishes the screen, sends the chair a code and puts the app back to NORMAL.
        screen.quitButton.performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertTrue(chair.got(101, 20));
        assertEquals(ConnectionState.NORMAL, app.connectionState);
    }

    @Test
    public void kickedMemberGetsDialogAndLeaves() {
        Peer chair = Peer.register("Bob", "pw1");
        chair.chairRoom("Weekly", "pw", "", 8);
        ConferenceActivity screen = open(false, chair.getNumber(), "pw");
        // The kick sets the state back to NORMAL before the user answers the kick-out dialog; its
        // OK then finishes the screen.
        chair.kick(number);
        settle();
        assertEquals(ConnectionState.NORMAL, app.connectionState);
        AlertDialog kicked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.DialogKickOut), shadowOf(kicked).getMessage().toString());
        kicked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chairLeavingEndsTheRoomForThePeer() {
        Peer peer = Peer.register("Ann", "pw1");
        ConferenceActivity screen = chairWith(peer);
        // When the chair quits, the peer gets a code and World has no member list for the room at
        // all: null, not an empty list.
        screen.quitButton.performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertTrue(peer.got(108, 20));
        assertEquals(null, World.roomMembers(number));
    }

    /** Each refusal shows its notice with no progress box behind it, and OK closes the screen. */
    void assertRefused(ConferenceActivity screen, String notice) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(notice, shadowOf(d).getMessage().toString());
        assertFalse(screen.connectProgress.isShowing());
        // A refusal leaves connectFailed false.
        assertFalse(screen.connectFailed);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(screen.isFinishing());
        clearStickies(); // the screen removed the notice; Robolectric keeps removed stickies
    }

    @Test
    public void refusedJoinsShowTheirNoticeThenTheRightPasswordJoins() {
        Peer chair = Peer.register("Bob", "pw1");
        assertRefused(open(false, chair.getNumber(), "pw"), app.getString(R.string.DialogNoLogin));
        // A limit of 1 lets one member in, so the app's join becomes the one over the limit.
        chair.chairRoom("Weekly", "pw", "", 1);
        assertRefused(open(false, chair.getNumber(), "bad"), app.getString(R.string.DialogWrong));
        Peer member = Peer.register("Ann", "pw2");
        assertEquals(0, member.joinRoom(chair.getNumber(), "pw"));
        // The full-room notice is compared as this literal string, not as a resource.
        assertRefused(open(false, chair.getNumber(), "pw"), "会议人数已满");
        member.leaveRoom();
        // Once the member leaves, the same open joins and sets connected.
        ConferenceActivity screen = open(false, chair.getNumber(), "pw");
        assertFalse(screen.isFinishing());
        assertTrue(screen.connected);
    }
}
