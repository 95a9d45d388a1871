/*
 * Builds the contact tab's list from the shared GlobalData. collectRows copies the contact list
 * and the loaded call logs, each under its own lock, and reloadLogs or CallLogFilter hands the
 * result to CallLogAdapter. onCreate wires the list's click and long-press listeners, the clear
 * button and one prebuilt video/audio call dialog, loads the rows once, and then registers
 * CallLogReceiver for talk, dial, call-log and status broadcasts. The click listener writes
 * selectedNumber before it shows callDialog, so the dialog's buttons act on the last clicked row.
 * The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.CallLogItem;
import com.dorrorel.android.util.ContactGroup;
import com.dorrorel.android.util.ContactItem;
import com.dorrorel.android.util.GlobalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact tab: the app's contacts and the account's call log. With a Contact extra only that
 * number's logs are shown. A click asks video or audio call; a long press opens the action menu.
 */
public class CallLogActivity extends Activity {
    
    /**
     * Set in onCreate from getApplication; collectRows and the adapter read it, so nothing may
     * load rows before onCreate assigns it.
     */
    GlobalData appState;
    ListView listView;
    CallLogAdapter logAdapter;
    
    /**
     * Number of the last clicked row; CallLogItemClickListener sets it just before callDialog is
     * shown, and it keeps its value after the dialog closes.
     */
    String selectedNumber;
    /**
     * Built once in onCreate and reused for every click rather than created per row.
     */
    Dialog callDialog;
    
    private CallLogReceiver receiver;
    
    /**
     * The rows to show: contacts first (none with a Contact extra), then the loaded call logs,
     * read under their locks.
     */
    List collectRows() {
        // Read on every call. Example: with Contact set to a number, contacts are skipped and only
        // logs whose record number equals it are kept; with no extra, every contact and every log
        // is listed.
        String contact = getIntent().getStringExtra("Contact");
        List rows = new ArrayList();
        if (contact == null) {
            // The lock is held only while copying into a new ArrayList, so the adapter can keep
            // the returned list without holding any lock.
            synchronized (appState.contactMapLock) {
                for (Object o : appState.contactList) {
                    ContactGroup group = (ContactGroup) o;
                    // A group without a record gives a null name; the adapter then shows the
                    // number in its place.
                    rows.add(new ContactItem(group.getNumber(),
                            group.getRecord() != null ? group.getRecord().getName() : null));
                }
            }
        }
        synchronized (appState.callLogLock) {
            // callLogs can be null before logs are loaded; the result then holds only contacts, or
            // nothing at all with a Contact extra.
            if (appState.callLogs != null) {
                for (Object o : appState.callLogs) {
                    CallLogItem item = (CallLogItem) o;
                    // equals is called on the extra, not on the record's number, so a log whose
                    // number is null simply does not match.
                    if (contact == null || contact.equals(item.getRecord().getNumber()))
                        rows.add(item);
                }
            }
        }
        return rows;
    }
    
    void reloadLogs() {
        // Runs on the caller's thread and replaces the adapter's list outright; setRows notifies
        // the list view.
        logAdapter.setRows(collectRows());
    }
    
    /** Calls the number through the phone's own dialer (callback dialing). */
    void dialViaCallBack(String number) {
        // ACTION_CALL starts the call at once through the system dialer, not in the app, and needs
        // the CALL_PHONE permission.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = (GlobalData) getApplication();
        setContentView(R.layout.call_log);
        listView = (ListView) findViewById(R.id.CallLogList);
        
        // The adapter starts empty; the rows arrive from reloadLogs further down.
        logAdapter = new CallLogAdapter(this);
        listView.setAdapter(logAdapter);
        listView.setOnItemClickListener(new CallLogItemClickListener(this));
        listView.setOnItemLongClickListener(new CallLogItemLongClickListener(this));
        findViewById(R.id.ButtonClearLog).setOnClickListener(new CallLogClearClickListener(this));
        
        // Inflated with a null parent because the dialog, not a list, takes ownership of this
        // view.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.call_log_dialog, null);
        dialogView.findViewById(R.id.ButtonVideoCall).setOnClickListener(new CallLogCallListener(this));
        dialogView.findViewById(R.id.ButtonAudioCall).setOnClickListener(new CallLogCallAudioListener(this));
        callDialog = new AlertDialog.Builder(this).setTitle(R.string.DialogMessageCallLogCall)
                .setView(dialogView).create();
        
        // The first load runs on the main thread after the adapter is attached, so the list is
        // filled before the receiver exists.
        reloadLogs();
        
        // Registered only after the adapter, the dialog and the first load are in place, so
        // CallLogReceiver always finds them built.
        receiver = new CallLogReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.talk.end");
        filter.addAction("com.dorrorel.android.multicast.msg.talk.hangup");
        filter.addAction("com.dorrorel.android.multicast.msg.dial.reply");
        filter.addAction("com.dorrorel.android.multicast.msg.calllog.call");
        filter.addAction("com.dorrorel.android.multicast.msg.status.update");
        filter.addAction("com.dorrorel.android.multicast.msg.status.update.phone");
        registerReceiver(receiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
