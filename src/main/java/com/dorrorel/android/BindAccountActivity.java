/*
 * Loads the country code strings and the matching flag resource ids once at creation.
 * BindAccountTextWatcher receives this activity, whose package-private fields include these
 * arrays, flagImage and numberEdit. The reply receiver is created once but registered only while
 * the screen is resumed. Each button hands off to its own listener: bind, unbind, import, the
 * e-mail screen and close.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.GlobalData;

/**
 * Binds a mobile ("+code number") to the account, unbinds it, and imports the phone contacts.
 * The flag beside the number follows the typed country code.
 */
public class BindAccountActivity extends Activity {

    GlobalData session;
    EditText numberEdit;
    ImageView flagImage;
    /** One flag per entry of countryCodes, in the same order. */
    int[] flagResources;
    String[] countryCodes;
    int matchedLength = 5;
    boolean ignoreTextChange = false;
    Button importButton;
    private BindAccountReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = (GlobalData) getApplication();
        setContentView(R.layout.bind_account);
        numberEdit = (EditText) findViewById(R.id.EditTextBindNumber);
        flagImage = (ImageView) findViewById(R.id.ImageViewFlag);
        importButton = (Button) findViewById(R.id.ButtonImportContacts);

        countryCodes = getResources().getStringArray(R.array.CountryCode);
        // A TypedArray is needed because the flags are drawable references whose ids must be read;
        // the default drawable is used where an entry has no resource id.
        TypedArray flags = getResources().obtainTypedArray(R.array.CountryFlags);
        flagResources = new int[flags.length()];
        for (int i = 0; i < flagResources.length; i++)
            flagResources[i] = flags.getResourceId(i, R.drawable.cou_flag_vsir);
        // Recycled right after the ids are copied; the TypedArray must not be read after this.
        flags.recycle();

        numberEdit.addTextChangedListener(new BindAccountTextWatcher(this));
        findViewById(R.id.ButtonBind).setOnClickListener(new BindAccountBindListener(this));
        findViewById(R.id.ButtonUnbind).setOnClickListener(new UnbindClickListener(this));
        importButton.setOnClickListener(new ImportContactsClickListener(this));
        findViewById(R.id.ButtonBindEmail).setOnClickListener(
                new MainEntryClickListener(this, BindEmailActivity.class, 0));
        findViewById(R.id.ButtonClose).setOnClickListener(new BindAccountCloseListener(this));

        receiver = new BindAccountReceiver(this);
    }

    /** Only the screen in front answers: the e-mail screen opened over this one has its own receiver. */
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter("com.dorrorel.android.multicast.msg.bind.account.reply"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause pairs with registering on resume; moving either call to another
        // lifecycle method would leave the receiver registered twice or not at all.
        unregisterReceiver(receiver);
    }
}
