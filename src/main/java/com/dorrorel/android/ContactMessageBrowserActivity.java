/*
 * Builds the chat screen. onCreate fills the recipient, wires the send button, attaches the
 * adapter, loads the messages and then registers the refresh receiver. loadMessages keys
 * everything on the trimmed "To" text, so a reload after that field changes shows the other
 * conversation.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.FileTransferNotifier;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.MessageListAdapter;

/**
 * The chat with a contact: its stored messages and a box to write to it. The optional extra
 * "Contact" fills in the recipient. ContactMessageRefreshReceiver reloads it on message.refresh.
 */
public class ContactMessageBrowserActivity extends Activity {

    GlobalData globalData;
    EditText toEdit;
    EditText messageEdit;
    MessageListAdapter adapter;
    ContactMessageRefreshReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globalData = (GlobalData) getApplication();
        setContentView(R.layout.contact_message_browser);
        toEdit = (EditText) findViewById(R.id.EditTextMessageTo);
        messageEdit = (EditText) findViewById(R.id.EditTextMessageText);
        // With no "Contact" extra, getStringExtra returns null and the field starts empty.
        toEdit.setText(getIntent().getStringExtra("Contact"));
        findViewById(R.id.ButtonMessageSend).setOnClickListener(new MessageSendClickListener(this));
        adapter = new MessageListAdapter(this);
        ((ListView) findViewById(R.id.ListViewMessages)).setAdapter(adapter);
        // The adapter must exist before this call, because loadMessages hands the message list to
        // it.
        loadMessages();
        receiver = new ContactMessageRefreshReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.dorrorel.android.multicast.msg.message.refresh"));
    }

    /** Shows the messages with the contact in "To" and marks them read (unread count and notification). */
    final void loadMessages() {
        String contact = toEdit.getText().toString().trim();
        FileTransferNotifier.setRead(this, globalData.account.number, contact);
        // Removes only this contact's in-memory unread count; other contacts' counts stay.
        globalData.unreadCounts.remove(contact);
        adapter.setMessages(FileTransferNotifier.getMessages(this, globalData.account.number, contact));
        // This broadcast goes out on every load, including each reload that the refresh receiver
        // triggers.
        sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.background"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
