package com.dorrorel.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;

/**
 * Writes a text message to a contact. The optional extra "Contact" fills in the recipient.
 */
public class ContactMessageBrowserActivity extends Activity {

    EditText toEdit;
    EditText messageEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_message_browser);
        toEdit = (EditText) findViewById(R.id.EditTextMessageTo);
        messageEdit = (EditText) findViewById(R.id.EditTextMessageText);
        toEdit.setText(getIntent().getStringExtra("Contact"));
        findViewById(R.id.ButtonMessageSend).setOnClickListener(new MessageSendClickListener(this));
    }
}
