/*
 * Tests calls, the call log, monitoring and contact import against World's peers. Outgoing calls
 * start with a calllog.call broadcast. The screens the app then starts (dialing, talking,
 * incoming, monitor) are built in order with next(), which polls because the callback thread that
 * starts them may still be running. dial() holds the engine's lock so the dialing screen exists
 * before the engine answers. Tests check connectionState, the rows CallLogDao keeps per account
 * and what the peer saw, through Peer's state and got().
 */
package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.CallLogDao;
import com.dorrorel.android.util.CallLogItem;
import com.dorrorel.android.util.CallRecord;
import com.dorrorel.android.util.ConnectionState;

import engine.stub.Events;
import engine.stub.Peer;
import engine.stub.World;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class CallsTest extends AppTestBase {

    /** Builds the activity the app starts next (a callback thread may still be on its way). */
    <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Polls for at most 100 rounds, each a 50 ms sleep followed by a settle.
        for (int i = 0; intent == null && i < 100; i++) {
            Thread.sleep(50);
            settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        // Settled after setup so events the new screen triggers are delivered before the test
        // reads it.
        settle();
        return a;
    }

    CallLogActivity callLog() {
        // The permission is granted before the screen is built, so the call log starts with
        // READ_PHONE_STATE available.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(CallLogActivity.class).setup().get();
    }

    /**
     * Asks the call log to call number, building the dialing screen before the engine's answer
     * arrives (as on a phone: the world is held while DialThread opens the screen).
     */
    OutgoingCallActivity dial(String number) throws Exception {
        OutgoingCallActivity out;
        synchronized (engineLock()) {
            app.sendBroadcast(new Intent(MSG + "calllog.call").putExtra("Number", number));
            Intent started = null;
            // The main looper is idled in 20 ms steps, up to 100 of them, until the start of a
            // screen shows up; the screen is built before the lock is released.
            for (int i = 0; started == null && i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                started = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(OutgoingCallActivity.class.getName(), started.getComponent().getClassName());
            out = Robolectric.buildActivity(OutgoingCallActivity.class, started).setup().get();
        }
        // After the lock is released, this settle lets the engine's answer reach the built screen.
        settle();
        return out;
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void callFromLogRingsTalksHangsUpAndIsLogged() throws Exception {
        String me = login("secret1");
        Peer peer = Peer.register("bob", "pw");
        CallLogActivity log = callLog();
        OutgoingCallActivity out = dial(peer.getNumber());
        // Before the answer, the status reads ringing and the peer's side rings.
        assertEquals(app.getString(R.string.CallsTextRinging), text(out, R.id.TextViewCallStatus));
        assertTrue(peer.isRinging());
        peer.answer();
        settle();
        // The answer finishes the dialing screen and starts the talking one.
        assertTrue(out.isFinishing());
        PhonecallActivity talk = next(PhonecallActivity.class);
        assertEquals(app.getString(R.string.CallsTextTalking), text(talk, R.id.TextViewCallStatus));
        talk.findViewById(R.id.ButtonHangup).performClick();
        settle();
        assertTrue(talk.isFinishing());
        assertFalse(peer.isTalking());
        assertEquals(ConnectionState.NORMAL, app.connectionState);
        // A finished call adds one row for the account, and the open call log shows it.
        assertEquals(1, CallLogDao.query(app, me).size());
        assertEquals(1, log.listView.getAdapter().getCount());
    }

    @Test
    public void callRulesOfflineOwnNumberAndOutsideNumbers() throws Exception {
        CallLogActivity log = callLog();
        // Before login, the call is refused with the connecting dialog.
        send("calllog.call", "Number", "61000099");
        assertEquals(app.getString(R.string.DialogMessageConnecting), dialogMessage());
        String me = login("secret1");
        // A record of the user's own number is stored, the list is refreshed with update.calllog,
        // row 0 is clicked and video call is chosen in its dialog.
        CallLogDao.insert(app, me, new CallRecord(me, 1000L));
        send("update.calllog");
        log.listView.performItemClick(null, 0, 0);
        log.callDialog.findViewById(R.id.ButtonVideoCall).performClick();
        settle();
        // Calling the user's own number shows the MonitorSelf message and starts no screen.
        assertEquals(app.getString(R.string.DialogMessageMonitorSelf), dialogMessage());
        assertNull(shadowOf(app).getNextStartedActivity());
        // outside the network: refused without a SIM, else called back through the phone
        send("calllog.call", "Number", "13800138000");
        assertEquals(app.getString(R.string.DialogMessageNumEmpty), dialogMessage());
        // Once a subscriber id is set, the same number starts a system ACTION_CALL intent for
        // "tel:" plus the number.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
        send("calllog.call", "Number", "13800138000");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800138000", call.getDataString());
    }

    @Test
    public void incomingCallAnsweredWithAudioEndsWhenPeerHangsUp() throws Exception {
        String me = login("secret1");
        Peer peer = Peer.register("amy", "pw");
        // The peer's call, with false as its second argument, puts the app in INCOMINGCALL.
        peer.call(me, false);
        settle();
        IncomingCallActivity in = next(IncomingCallActivity.class);
        assertEquals(ConnectionState.INCOMINGCALL, app.connectionState);
        in.findViewById(R.id.ButtonAudioAnswer).performClick();
        settle();
        assertTrue(peer.isTalking());
        PhonecallActivity talk = next(PhonecallActivity.class);
        // An audio answer leaves the remote video view GONE.
        assertEquals(View.GONE, talk.findViewById(R.id.RemoteVideo).getVisibility());
        assertEquals(app.getString(R.string.CallsTextTalking), text(talk, R.id.TextViewCallStatus));
        peer.hangUp();
        settle();
        assertTrue(talk.isFinishing());
        assertTrue(in.isFinishing());
        assertEquals(ConnectionState.NORMAL, app.connectionState);
        // An answered call is not counted as missed, yet the log still gains one row.
        assertEquals(0, app.missedCallCount);
        assertEquals(1, CallLogDao.query(app, me).size());
    }

    @Test
    public void incomingCallHungUpIsNotMissedButOneThePeerDropsIs() throws Exception {
        String me = login("secret1");
        Peer peer = Peer.register("amy", "pw");
        peer.call(me, false);
        settle();
        IncomingCallActivity in = next(IncomingCallActivity.class);
        // Rejecting from the app stops the peer's ringing and is not counted as missed.
        in.findViewById(R.id.ButtonHangup).performClick();
        settle();
        assertTrue(in.isFinishing());
        assertFalse(peer.isRinging());
        assertEquals(ConnectionState.NORMAL, app.connectionState);
        assertEquals(0, app.missedCallCount);
        peer.call(me, false);
        settle();
        in = next(IncomingCallActivity.class);
        // When the peer drops a call that is still ringing, the incoming screen finishes and
        // missedCallCount becomes 1.
        peer.hangUp();
        settle();
        assertTrue(in.isFinishing());
        assertEquals(1, app.missedCallCount);
    }

    @Test
    public void logEntryIsDeletedFromMenuAndAllAreCleared() throws Exception {
        String me = login("secret1");
        CallLogDao.insert(app, me, new CallRecord("61000077", 1000L));
        CallLogDao.insert(app, me, new CallRecord("61000088", 2000L));
        CallLogActivity log = callLog();
        send("update.calllog");
        // Row 0 is the record with the later time, 2000, so the list shows the newest first;
        // deleting it leaves the 61000077 record.
        log.listView.getOnItemLongClickListener().onItemLongClick(log.listView, null, 0, 0);
        // Menu item 3 deletes the entry once OK is pressed.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        clickOk();
        List rows = CallLogDao.query(app, me);
        assertEquals(1, rows.size());
        assertEquals("61000077", ((CallLogItem) rows.get(0)).getRecord().getNumber());
        assertEquals(1, log.listView.getAdapter().getCount());
        // Clear log, after OK, empties both the stored rows and the list.
        log.findViewById(R.id.ButtonClearLog).performClick();
        clickOk();
        assertEquals(0, CallLogDao.query(app, me).size());
        assertEquals(0, log.listView.getAdapter().getCount());
    }

    @Test
    public void monitorNeedsTheRightPassword() throws Exception {
        login("secret1");
        Peer cam = Peer.register("cam", "pw");
        cam.allowMonitoring("1234");
        cam.setControlAbility(1);
        SimpleMainActivity tabs = buildTabs(SimpleMainActivity.class, null);
        // The monitor entry button sits on the Multicast tab; earlier starts are cleared so that
        // opened() gets the monitor page.
        tabs.tabHost.setCurrentTabByTag("Multicast");
        shadowOf(app).clearNextStartedActivities();
        tabs.tabHost.getCurrentView().findViewById(R.id.ButtonMonitorEntry).performClick();
        MonitorMainActivity main = opened(MonitorMainActivity.class);
        main.targetEdit.setText(cam.getNumber());
        main.passwordEdit.setText("4321");
        main.monitorButton.performClick();
        settle();
        // A wrong password shows the failure message formatted with 11037 and leaves the state
        // NORMAL.
        assertEquals(app.getString(R.string.CallsMessageMonitorFailed, 11037), dialogMessage());
        assertEquals(ConnectionState.NORMAL, app.connectionState);
        main.passwordEdit.setText("1234");
        main.monitorButton.performClick();
        settle();
        MonitorActivity viewer = next(MonitorActivity.class);
        assertTrue(cam.isWatched());
        assertEquals(ConnectionState.MONITORING, app.connectionState);
        assertEquals(app.getString(R.string.CallsTextConnected), text(viewer, R.id.TextViewMonitorStatus));
        // With the peer's control ability set to 1, only the closer button is enabled.
        assertTrue(viewer.closerButton.isEnabled());
        assertFalse(viewer.fartherButton.isEnabled());
    }

    @Test
    public void monitorSettingsAreKeptAndLetAPeerWatch() throws Exception {
        String me = login("secret1");
        MonitorMainActivity main = Robolectric.buildActivity(MonitorMainActivity.class).setup().get();
        main.enableCheck.setChecked(true);
        main.monitorPasswordEdit.setText("4321");
        main.saveButton.performClick();
        settle();
        // A second build reads back the saved flag and password, so the settings outlive the
        // screen.
        main = Robolectric.buildActivity(MonitorMainActivity.class).setup().get();
        settle();
        assertTrue(main.enableCheck.isChecked());
        assertEquals("4321", main.monitorPasswordEdit.getText().toString());
        Peer viewer = Peer.register("eve", "pw");
        // A peer's monitor request with the saved password starts MonitoredActivity.
        viewer.monitor(me, "4321", 0);
        settle();
        MonitoredActivity watched = next(MonitoredActivity.class);
        assertEquals(ConnectionState.MONITORED, app.connectionState);
        viewer.changeControl(1);
        settle();
        assertEquals(app.getString(R.string.CallsTextControlCloser), text(watched, R.id.TextViewControl));
        // the ability answered follows the servers' capabilities (0x04: camera control)
        viewer.queryControl();
        settle();
        assertTrue(viewer.got(40149, 9));
        // 0xFB leaves bit 0x04 clear, so the second query's answer differs from the first.
        World.setCapability(0xFB);
        settle();
        viewer.queryControl();
        settle();
        assertTrue(viewer.got(40150, 9));
        viewer.hangUp();
        settle();
        assertTrue(watched.isFinishing());
        assertEquals(ConnectionState.NORMAL, app.connectionState);
    }

    /**
     * Advances the main looper's clock by the given seconds, running the delayed tasks that fall
     * due, then settles.
     */
    void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    String contactRow(CallLogActivity log) {
        // The second text line of row 0 holds the contact's number and presence.
        return ((TextView) log.listView.getAdapter().getView(0, null, log.listView).findViewById(android.R.id.text2)).getText().toString();
    }

    String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    void clickOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A phone book of one entry, answering the Phone query (NUMBER, DISPLAY_NAME). */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static, so the test can set it before Robolectric creates the provider.
         */
        static String number;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Every query returns this one row whatever the uri or filter. Values go in the
            // requested column order, so it fits only a projection of number then display name.
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[] { number, "bob" });
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void importMapsPhoneBookNumberIntoContactsTheCallLogShows() throws Exception {
        Peer bob = Peer.register("bob", "pw");
        PhoneBook.number = bob.getNumber();
        // Registered under the contacts authority, so the app's phone book queries reach
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        login("secret1");
        // Login loads contacts without putting the phone book's number into contactMap; only the
        // import broadcast adds it.
        assertTrue(app.contactsLoaded);
        assertFalse(app.contactMap.containsKey(bob.getNumber()));
        send("contact.import");
        assertTrue(Events.wasDelivered(40141, 3));
        assertTrue(app.contactMap.containsKey(bob.getNumber()));
        // The imported number also joins statusQueue and clears needImport.
        assertTrue(app.statusQueue.contains(bob.getNumber()));
        assertFalse(app.needImport);
        CallLogActivity log = callLog();
        assertEquals(1, log.listView.getAdapter().getCount());
        // each contact's presence is asked (again two minutes later) and shown in its row
        idleFor(5);
        assertEquals(bob.getNumber() + " Online", contactRow(log));
        bob.logout();
        // After the logout, 120 s and then 30 s more pass, so the repeat query due two minutes
        // later has run and its answer has arrived.
        idleFor(120);
        idleFor(30);
        assertEquals(bob.getNumber() + " Offline", contactRow(log));
    }
}
