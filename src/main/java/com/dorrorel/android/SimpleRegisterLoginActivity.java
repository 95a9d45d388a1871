/*
 * Runs the register-or-login entry screen: a number field, an "existed" checkbox, and a start
 * button handled by RegisterButtonListener. Its only options menu item opens
 * SimpleRegisterActivity. onCreate lays out the view through BaseActivity, sets
 * globalData.registerMode, and registers a receiver for register, login, bind-mobile and logout
 * replies. onDestroy unregisters that receiver and stops InteractionService if resultState is
 * still -1. Form state is kept under the "Number" and "Existed" keys.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.BaseActivity;

public class SimpleRegisterLoginActivity extends BaseActivity {

    EditText numberEdit;
    CheckBox existedCheck;
    String pendingNumber;
    String pendingPassword;
    /**
     * Starts at -1; onDestroy stops InteractionService only while it is still -1.
     */
    int resultState = -1;
    
    private Button startButton;
    
    private View.OnClickListener startClickListener = 
        new RegisterButtonListener(this);
    
    /**
     * Package-visible and not attached to any view in this class.
     */
    DialogInterface.OnClickListener dialogClickListener = 
        new CancelRegisterListener(this);
    
    private RegisterLoginReceiver resultReceiver = null;
    
    @Override
    public void initViews() {
        numberEdit = (EditText)findViewById(R.id.EditTextNumber);
        existedCheck = (CheckBox)findViewById(R.id.CheckBoxExisted);
        startButton = (Button)findViewById(R.id.ButtonStart);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // With no saved state it reads the opening intent's extras (LoginRedirectListener's "Number").
        if (savedInstanceState == null)
            savedInstanceState = getIntent().getExtras();
        if (savedInstanceState != null) {
            // A missing "Number" gives null, which TextView shows as empty text; a missing
            // "Existed" gives false.
            numberEdit.setText(savedInstanceState.getString("Number"));
            existedCheck.setChecked(savedInstanceState.getBoolean("Existed"));
        }
    }
    
    @Override
    public void bindListeners() {
        startButton.setOnClickListener(startClickListener);
    }

    @Override
    public void initData() {
    }

    @Override
    public Bundle saveState() {
        // Uses the same keys that restoreState reads from saved state or from the opening intent.
        Bundle savedInstanceState = new Bundle();
        savedInstanceState.putString("Number", numberEdit.getText().toString());
        savedInstanceState.putBoolean("Existed", existedCheck.isChecked());
        return savedInstanceState;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds one item with id Menu.FIRST, which onOptionsItemSelected matches.
        menu.add(0, Menu.FIRST, 0, R.string.MenuRegister);
        return true;
    }

    /** The added item opens the registration form. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            startActivity(new Intent(this, SimpleRegisterActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void registerResultReceiver() {
        resultReceiver = new RegisterLoginReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.register.reply");
        filter.addAction("com.dorrorel.android.multicast.msg.login.reply");
        filter.addAction("com.dorrorel.android.multicast.msg.bind.mobile.reply");
        filter.addAction("com.dorrorel.android.multicast.msg.logout.reply");
        registerReceiver(resultReceiver, filter);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(savedInstanceState, R.layout.simple_register_login);
        // Set before the receiver is registered, and never reset in this class.
        globalData.registerMode = true;
        registerResultReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(resultReceiver);
        // -1 means no result arrived; stop the background service
        if (resultState == -1)
            stopService(new Intent(globalData, InteractionService.class));
    }
}
