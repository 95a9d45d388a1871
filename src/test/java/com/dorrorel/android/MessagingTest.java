/*
 * Exercises chat messages, file transfers and invitations end to end, with Peer objects sending
 * and receiving through the engine.stub World. await repeats settle, up to 100 times, until a
 * condition holds. started then builds the next started activity from its intent. Results are
 * checked on three sides: what the peer received, the app's in-memory state (unreadCounts,
 * messages, notifications), and the newest row of message.db. In that row these tests expect
 * status "1" after a success and "0" after a failure, rejection or cancel.
 */
package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ChatRecord;
import com.dorrorel.android.util.FileTransferNotifier;

import engine.stub.Codes;
import engine.stub.Events;
import engine.stub.Peer;
import engine.stub.World;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MessagingTest extends AppTestBase {
    /** Builds the activity the app started next, which must be of that class. */
    <T extends Activity> T started(Class<T> type) {
        // Waiting with peek leaves the intent queued, so the get below returns that same intent.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Lets the app run until done (threads and timers of the stand-ins are not events yet). */
    void await(BooleanSupplier done) {
        // A condition that is never met does not fail here; the caller's assertions do. The extra
        // settle afterwards lets work triggered in the last round run too.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
            settle();
        settle();
    }

    /** {status, path} of the newest stored message. */
    String[] newestRow() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("message.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // The highest _id is the newest row. Callers must have stored at least one message, since
        // the cursor is read right after moveToFirst. The cursor closes before the finally closes
        // the database.
        try (Cursor c = db.rawQuery("SELECT status, path FROM message ORDER BY _id DESC LIMIT 1", null)) {
            c.moveToFirst();
            return new String[] { c.getString(0), c.getString(1) };
        } finally {
            db.close();
        }
    }

    @Test
    public void sentMessageReachesPeerAndIsStoredAndListed() {
        String me = login("secret1");
        Peer bob = Peer.register("bob", "pw");
        org.robolectric.android.controller.ActivityController<SimpleMessageActivity> tabScreen =
                Robolectric.buildActivity(SimpleMessageActivity.class).setup();
        SimpleMessageActivity tab = tabScreen.get();
        app.notifyEnabled = false; // the settings' notify box unchecked: the message's notification can be dismissed
        bob.sendMessage(me, "hi");
        settle();
        // An incoming message sets the notification icon to message and does not set the ongoing
        // flag.
        assertEquals(R.drawable.message, notificationIcon());
        assertEquals(0, notification().flags & android.app.Notification.FLAG_ONGOING_EVENT);
        ListView rows = (ListView) tab.findViewById(R.id.listview);
        rows.performItemClick(null, 0, 0); // the row opens the chat with bob, which reads his message
        ContactMessageBrowserActivity chat = started(ContactMessageBrowserActivity.class);
        settle();
        // Opening the chat removes bob's unread count and switches the icon back to avatar.
        assertFalse(app.unreadCounts.containsKey(bob.getNumber()));
        assertEquals(R.drawable.avatar, notificationIcon());
        chat.messageEdit.setText("hello bob");
        chat.findViewById(R.id.ButtonMessageSend).performClick();
        // After the send, the tab's first row shows the new text, the stored row has status 1, and
        // both the tab and the chat hold two messages.
        await(() -> bob.lastMessage() != null);
        assertEquals(me, bob.messages().get(0)[0]);
        assertEquals("hello bob", bob.lastMessage());
        assertEquals(bob.getNumber() + ": hello bob", rows.getAdapter().getItem(0).toString());
        assertEquals("1", newestRow()[0]);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(bob.getNumber() + ": hi", chat.adapter.getItem(0).toString());
        assertEquals(2, chat.adapter.getCount());
        // Destroying the tab must unregister its MessageBroadcastReceiver, leaving no receiver of
        // that type.
        tabScreen.destroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof MessageBroadcastReceiver));
    }

    @Test
    public void messageToUnknownNumberIsMarkedFailed() {
        String me = login("secret1");
        send("message.send", "Message", "lost", "To", "99999999");
        // A message to a number with no account fails: the last in-memory record gets status 0,
        // and so does the newest stored row.
        await(() -> Events.wasDelivered(Codes.MESSAGE_FAILED, Codes.SUB_MESSAGE));
        ChatRecord record = (ChatRecord) app.messages.get(app.messages.size() - 1);
        assertEquals(0, record.getMessage().getStatus());
        assertEquals("0", newestRow()[0]);
        // a failed invitation fails itself, not the earlier text
        Peer bob = Peer.register("bob", "pw");
        send("message.send", "Message", "hi", "To", bob.getNumber());
        await(() -> bob.lastMessage() != null);
        // A video invitation broadcast to the unknown number is stored as a third message and
        // fails. The earlier text to bob, at index 1, keeps status 1.
        app.sendBroadcast(new Intent(MSG + "Video.invite").putStringArrayListExtra("NumberList",
                new ArrayList<String>(Arrays.asList("99999999"))));
        // The wait needs both the third message and its 0 status.
        await(() -> FileTransferNotifier.getMessages(app, me).size() == 3 && "0".equals(newestRow()[0]));
        assertEquals("0", newestRow()[0]);
        assertEquals(1, ((ChatRecord) FileTransferNotifier.getMessages(app, me).get(1)).getMessage().getStatus());
    }

    @Test
    public void receivedMessagesAreCountedAndShownInMessageTabAndSearchNarrowsThem() {
        String me = login("secret1");
        Peer bob = Peer.register("bob", "pw");
        Peer carol = Peer.register("carol", "pw");
        // the Message tab (SimpleMainActivity's tab content)
        SimpleMessageActivity tab = Robolectric.buildActivity(SimpleMessageActivity.class).setup().get();
        // One outgoing and two incoming messages make three rows. Only bob's incoming message
        // counts as unread for him.
        send("message.send", "Message", "lunch?", "To", bob.getNumber());
        await(() -> bob.lastMessage() != null);
        bob.sendMessage(me, "see you at noon");
        carol.sendMessage(me, "bring the map");
        settle();
        assertEquals(1, (int) app.unreadCounts.get(bob.getNumber()));
        ListView rows = (ListView) tab.findViewById(R.id.listview);
        ListAdapter list = rows.getAdapter();
        assertEquals(3, list.getCount());
        EditText search = (EditText) tab.findViewById(R.id.EditTextSearch);
        // The search text filters the same adapter in place: noon puts bob's row first, and map
        // leaves only carol's.
        search.setText("noon");
        assertEquals(bob.getNumber() + ": see you at noon", list.getItem(0).toString());
        search.setText("map");
        assertEquals(1, list.getCount());
        assertEquals(carol.getNumber() + ": bring the map", list.getItem(0).toString());
        // a long press offers open, delete and back: delete removes the message from the store
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // After the delete, the stored count and the list count both drop from 3 to 2.
        assertEquals(2, FileTransferNotifier.getMessages(app, me).size());
        assertEquals(2, list.getCount());
    }

    @Test
    public void messagesSentWhileOfflineArriveAtLogin() {
        String me = World.createAccount("secret1");
        Peer bob = Peer.register("bob", "pw");
        // Messages sent before the app logs in arrive at login; both are stored and counted as
        // unread for bob.
        bob.sendMessage(me, "first");
        bob.sendMessage(me, "second");
        send("login", "userId", me, "userPwd", "secret1", "network", 2);
        await(() -> FileTransferNotifier.getMessages(app, me).size() == 2);
        assertEquals(2, FileTransferNotifier.getMessages(app, me).size());
        assertEquals(2, (int) app.unreadCounts.get(bob.getNumber()));
    }

    @Test
    public void sentFileReachesPeerWhoAcceptsIt() throws Exception {
        login("secret1");
        Peer bob = Peer.register("bob", "pw");
        File file = new File(app.getFilesDir(), "photo.dat");
        Files.write(file.toPath(), new byte[] { 1, 2, 3 });
        // The send screen takes a number and a path. After bob accepts, his copy must equal the
        // three bytes written, a success toast shows, the transfer screen finishes and the row has
        // status 1.
        FileSendActivity screen = Robolectric.buildActivity(FileSendActivity.class).setup().get();
        screen.contactEdit.setText(bob.getNumber());
        screen.pathEdit.setText(file.getPath());
        screen.findViewById(R.id.ButtonFileSend).performClick();
        await(() -> bob.offeredFile() != null);
        // The send starts FileTransferActivity, which is built here so that its finish can be
        // checked.
        FileTransferActivity transfer = started(FileTransferActivity.class);
        assertEquals("photo.dat", bob.offeredFile());
        bob.acceptFile();
        await(() -> Events.wasDelivered(Codes.FILE_DONE, Codes.SUB_FILE));
        assertTrue(Arrays.equals(new byte[] { 1, 2, 3 }, bob.receivedFile("photo.dat")));
        assertEquals(app.getString(R.string.ToastFileSuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(transfer.isFinishing());
        assertEquals("1", newestRow()[0]);
    }

    @Test
    public void offeredFileCanBeAccepted() {
        String me = login("secret1");
        Peer bob = Peer.register("bob", "pw");
        // An incoming offer opens FileComeActivity with the sender's number. Accepting saves
        // notes.txt in the app's files directory and stores status 1 with that path.
        bob.sendFile(me, "notes.txt", "some notes".getBytes());
        settle();
        FileComeActivity offer = started(FileComeActivity.class);
        assertEquals(bob.getNumber(), offer.sender);
        offer.findViewById(R.id.ButtonFileAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FileTransferActivity transfer = started(FileTransferActivity.class);
        await(() -> Events.wasDelivered(Codes.FILE_DONE, Codes.SUB_FILE));
        File saved = new File(app.getFilesDir(), "notes.txt");
        assertTrue(saved.exists());
        assertEquals(app.getString(R.string.ToastFileSuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(transfer.isFinishing());
        assertEquals(Arrays.asList("1", saved.getPath()), Arrays.asList(newestRow()));
    }

    @Test
    public void offeredFileCanBeRejected() {
        String me = login("secret1");
        Peer bob = Peer.register("bob", "pw");
        bob.sendFile(me, "notes.txt", "some notes".getBytes());
        settle();
        FileComeActivity offer = started(FileComeActivity.class);
        // Rejecting sends bob the rejection code, finishes the offer screen and stores status 0.
        offer.findViewById(R.id.ButtonFileReject).performClick();
        await(() -> bob.got(Codes.FILE_REJECTED, Codes.SUB_FILE));
        assertTrue(bob.got(Codes.FILE_REJECTED, Codes.SUB_FILE));
        assertTrue(offer.isFinishing());
        assertEquals("0", newestRow()[0]);
    }

    @Test
    public void acceptedFileCancelledBySenderFails() {
        String me = login("secret1");
        Peer bob = Peer.register("bob", "pw");
        bob.sendFile(me, "notes.txt", "some notes".getBytes());
        settle();
        FileComeActivity offer = started(FileComeActivity.class);
        FileTransferActivity transfer;
        synchronized (engineLock()) { // the transfer can't finish before the sender cancels it
            offer.findViewById(R.id.ButtonFileAccept).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The transfer screen is built inside the lock from the intent that the accept
            // started, before the sender cancels.
            transfer = Robolectric.buildActivity(FileTransferActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            bob.cancelFile();
        }
        // Once the lock is released, the cancel makes the transfer screen finish with the cancel
        // toast and a row with status 0.
        await(transfer::isFinishing);
        assertEquals(app.getString(R.string.ToastFileCancel), ShadowToast.getTextOfLatestToast());
        assertEquals("0", newestRow()[0]);
    }

    @Test
    public void videoInvitationOpensInviteScreenThatJoinsTheRoom() {
        String me = login("secret1");
        Peer bob = Peer.register("bob", "pw");
        // Bob chairs a room and invites with VIDEO; the join button of InviteActivity puts the app
        // among his room members.
        bob.chairRoom("Weekly", "rpw", "plans", 8);
        bob.invite(me, "VIDEO");
        settle();
        started(InviteActivity.class).findViewById(R.id.ButtonInviteJoin).performClick();
        await(() -> World.roomMembers(bob.getNumber()).contains(me));
        assertTrue(World.roomMembers(bob.getNumber()).contains(me));
    }

    @Test
    public void audioInvitationJoinsTheMeeting() {
        String me = login("secret1");
        Peer bob = Peer.register("bob", "pw");
        // An AUDIO invitation joins his meeting instead, checked through World's meeting members.
        bob.chairMeeting("Daily", "mpw", "status", 8);
        bob.invite(me, "AUDIO");
        settle();
        started(InviteActivity.class).findViewById(R.id.ButtonInviteJoin).performClick();
        await(() -> World.meetingMembers(bob.getNumber()).contains(me));
        assertTrue(World.meetingMembers(bob.getNumber()).contains(me));
    }

    @Test
    public void invitationSentByChairReachesPeer() {
        String me = login("secret1");
        Peer bob = Peer.register("bob", "pw");
        // conference.chair records the title, password, time and introduction. The invite
        // broadcast with IsStart then sends bob #invite#VIDEO#, the app's number and those four
        // fields, each followed by #.
        send("conference.chair", "TransIP", "", "Pwd", "cpw", "Title", "Board", "Time", "9:00", "Introduce", "budget");
        ArrayList<String> numbers = new ArrayList<String>(Arrays.asList(bob.getNumber()));
        app.sendBroadcast(new Intent(MSG + "Video.invite").putExtra("IsStart", true)
                .putStringArrayListExtra("NumberList", numbers));
        await(() -> bob.lastMessage() != null);
        assertEquals("#invite#VIDEO#" + me + "#Board#cpw#9:00#budget#", bob.lastMessage());
    }
}
