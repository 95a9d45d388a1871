/*
 * Registers its reply receiver for its whole life, from creation to destroy. BindAccountActivity,
 * which opens this screen, unregisters its own receiver on pause, so a bind reply reaches only
 * this screen while it is in front.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;

/**
 * Binds an e-mail address to the account; the reply is shown as a toast.
 */
public class BindEmailActivity extends Activity {

    EditText emailEdit;
    private BindEmailReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_email);
        // Read by BindEmailBindListener at click time.
        emailEdit = (EditText) findViewById(R.id.EditTextBindEmail);
        findViewById(R.id.ButtonBind).setOnClickListener(new BindEmailBindListener(this));
        findViewById(R.id.ButtonClose).setOnClickListener(new BindEmailCloseListener(this));

        receiver = new BindEmailReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.dorrorel.android.multicast.msg.bind.account.reply"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
