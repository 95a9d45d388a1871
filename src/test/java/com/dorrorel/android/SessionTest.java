/*
 * Drives the app's service through broadcast actions prefixed with MSG and checks the reply
 * broadcasts, app.connectionState, the notification icon and the account state that World reports.
 * The helpers sent and last scan every broadcast recorded so far, and until repeats settle until a
 * condition holds. Each flow first logs in through login or World.createAccount, then acts by
 * broadcast, by a click or through World and Peer, and waits with until before asserting.
 */
package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConnectionState;

import engine.stub.Events;
import engine.stub.Peer;
import engine.stub.World;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Session flows of the service: logout, cancel, password, profile, reconnect, forced offline, notification. */
public class SessionTest extends AppTestBase {

    /** The broadcasts of msg.<action> sent so far. */
    private long sent(String action) {
        // The action must equal MSG + action exactly, so counting "logout" never includes
        // "logout.reply".
        return broadcasts().stream().filter(i -> (MSG + action).equals(i.getAction())).count();
    }

    /** The last broadcast of msg.<action>. */
    private Intent last(String action) {
        // Every match overwrites this, so the latest broadcast wins. It stays null when none was
        // sent, which is why callers use it only after until has seen a reply.
        Intent last = null;
        for (Intent i : broadcasts())
            if ((MSG + action).equals(i.getAction()))
                last = i;
        return last;
    }

    /** settle() misses the callback's own work after an event (HTTP, getters): settle until done. */
    private void until(BooleanSupplier done) {
        // Runs at most 50 rounds, then settles once more even when done, so work queued right
        // after the condition turned true also runs. When the condition never holds it returns
        // quietly and the assertions that follow report the failure.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++)
            settle();
        settle();
    }

    @Test
    public void logoutRepliesAndGoesOffline() {
        String number = login("pw1");
        send("logout", "Stay", true);
        until(() -> sent("logout.reply") > 0);
        assertEquals(1, sent("logout.reply"));
        assertEquals(ConnectionState.OFFLINE, app.connectionState);
        assertFalse(World.isOnline(number));
    }

    @Test
    public void loginCancelLeavesOffline() {
        String number = World.createAccount("pw1");
        app.sendBroadcast(new Intent(MSG + "login").putExtra("userId", number)
                .putExtra("userPwd", "pw1").putExtra("network", 2));
        // Only the main looper is idled here, not settle, so the login thread is still running
        // when login.cancel arrives. A full settle could let the login finish first.
        shadowOf(Looper.getMainLooper()).idle();
        send("login.cancel");
        // No login.reply after the thread ends shows that the cancel stopped the login before it
        // answered.
        until(() -> !service.loginThread.isAlive());
        assertEquals(ConnectionState.OFFLINE, app.connectionState);
        assertEquals(0, sent("login.reply"));
    }

    @Test
    public void changePasswordChangesTheAccounts() {
        String number = login("old1");
        send("change.password", "OldPassword", "old1", "NewPassword", "new2");
        until(() -> sent("change.password.reply") > 0);
        // 525 is Codes.PASSWORD_CHANGED. The default of 0 makes a reply without a result fail.
        assertEquals(525, last("change.password.reply").getIntExtra("result", 0));
        assertEquals("new2", World.passwordOf(number));
    }

    @Test
    public void modifyProfileUpdatesAccount() {
        String number = login("pw1");
        app.sendBroadcast(new Intent(MSG + "modify.profile")
                .putExtra("Profile", new String[] { "Nick", "Sig", "Region", "a@b.c" }));
        until(() -> "Nick".equals(app.account.displayName));
        // 10420 is Codes.PROFILE_CHANGED. The wait was on displayName, so the reply has surely
        // been sent by now.
        assertEquals(10420, last("modify.profile.reply").getIntExtra("result", 0));
        assertEquals("Nick", World.profileOf(number)[0]);
        assertEquals("Nick", app.account.displayName);
    }

    @Test
    public void notificationFollowsConnection() {
        // Before any login the icon is already the offline one.
        assertEquals(R.drawable.offline, notificationIcon());
        login("pw1");
        assertEquals(R.drawable.avatar, notificationIcon());
        World.disconnectDevice();
        // The icon changes only after the disconnect event has been handled, hence the wait.
        until(() -> notificationIcon() == R.drawable.offline);
        assertEquals(R.drawable.offline, notificationIcon());
    }

    @Test
    public void reconnectsAfterDisconnect() {
        // The process is made foreground before the session starts, and the test then expects
        // DisconnectedActivity to be started.
        inForeground();
        // a session begun by quick start (direct login, then the mobile bound)
        SimpleRegisterLoginActivity start = Robolectric.buildActivity(SimpleRegisterLoginActivity.class).setup().get();
        start.numberEdit.setText("+8613800138000");
        start.findViewById(R.id.ButtonStart).performClick();
        until(() -> start.isFinishing());
        String number = World.deviceNumber();
        // Drops the screens quick start opened, so the next started activity read below is the
        // notice.
        shadowOf(app).clearNextStartedActivities();
        World.disconnectDevice();
        // 22222 with subCode 1 is Codes.DISCONNECTED under SUB_ACCOUNT.
        until(() -> Events.wasDelivered(22222, 1));
        assertFalse(World.isOnline(number));
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(DisconnectedActivity.class.getName(), notice.getComponent().getClassName());
        // Reconnect logs in at once, without the 5 seconds' wait
        Robolectric.buildActivity(DisconnectedActivity.class, notice).setup().get()
                .findViewById(R.id.ButtonNoticeReconnect).performClick();
        // The reply count includes the first session's reply, so 2 means the reconnect has
        // answered.
        until(() -> sent("login.reply") == 2 && notificationIcon() == R.drawable.avatar);
        assertEquals(ConnectionState.NORMAL, app.connectionState);
        assertTrue(World.isOnline(number));
        assertEquals(R.drawable.avatar, notificationIcon());
    }

    /** The app's process in front, as while the user looks at one of its screens. */
    private void inForeground() {
        // Marks the app's own process info as foreground and installs it as the only running
        // process, so ActivityManager lists the app in front.
        ActivityManager.RunningAppProcessInfo me = app.getProcessInfo();
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(me));
    }

    @Test
    public void loginElsewhereForcesOffline() {
        inForeground();
        String number = login("pw1");
        // The same account logs in from a second client, and the first one is expected to go to
        // OFFLINE and open ForceOfflineActivity.
        Peer.login(number, "pw1");
        until(() -> sent("force.offline") > 0 && notificationIcon() == R.drawable.offline);
        assertEquals(ConnectionState.OFFLINE, app.connectionState);
        assertEquals(ForceOfflineActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.offline, notificationIcon());
    }
}
