/*
 * Lists the current account's message records, with a search box, through BaseActivity's hooks.
 * initLayout receives the saved state and the layout. initViews finds the list and search views,
 * bindListeners attaches the click, long-click and text-watch listeners, and initData creates the
 * adapter, loads the records and attaches the adapter. The broadcast receiver registered in
 * onCreate for send, refresh and background actions is unregistered in onDestroy.
 */
package com.dorrorel.android;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.FileTransferNotifier;

import java.util.List;

public class SimpleMessageActivity extends BaseActivity {
    
    /**
     * A raw list that each loadMessages call replaces entirely.
     */
    List messages = null;
    /**
     * Created in initData; loadMessages dereferences it, so it must exist before any reload.
     */
    com.dorrorel.android.util.MessageListAdapter adapter;
    private ListView listView;
    
    AdapterView.OnItemClickListener itemClickListener = 
        new MessageItemClickListener(this);
    AdapterView.OnItemLongClickListener itemLongClickListener = 
        new MessageItemLongClickListener(this);
    
    View.OnFocusChangeListener focusListener = new SearchFocusListener(this);
    TextWatcher searchWatcher = new SearchTextWatcher(this);
    
    EditText searchEdit;
    
    private MessageBroadcastReceiver receiver;
    
    /**
     * Reloads the stored records (ChatRecord) from FileTransferNotifier for the current account on
     * every call.
     */
    final void loadMessages() {
        messages = FileTransferNotifier.getMessages(
                this, globalData.account.number);
        // Each record is logged through String.valueOf, so a null entry logs as "null".
        for (Object message : messages) {
            Log.i("SimpleMessageActivity", String.valueOf(message));
        }
        // The adapter gets the display option from GlobalData together with the list, so changing
        // the option takes effect on the next reload.
        adapter.setMessages(messages, globalData.messageDisplayOption);
    }
    
    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        searchEdit = (EditText) findViewById(R.id.EditTextSearch);
    }
    
    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
    
    @Override
    public void bindListeners() {
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        searchEdit.addTextChangedListener(searchWatcher);
    }
    
    @Override
    public void initData() {
        adapter = new com.dorrorel.android.util.MessageListAdapter(this);
        loadMessages();
        listView.setAdapter(adapter);
    }
    
    /**
     * No state is saved; restoreState is also empty.
     */
    @Override
    public Bundle saveState() {
        return null;
    }

    /**
     * Listens for three actions with one receiver, which onDestroy unregisters.
     */
    public void registerMessageReceiver() {
        receiver = new MessageBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.message.send");
        filter.addAction("com.dorrorel.android.multicast.msg.message.refresh");
        filter.addAction("com.dorrorel.android.multicast.msg.background");
        registerReceiver(receiver, filter);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(savedInstanceState, R.layout.message_list);
        registerMessageReceiver();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
