/*
 * Runs the registration form: country code, user id, password and confirmation fields, a bind
 * checkbox, a licence checkbox with clickable text, and a toggle listed under "hide".
 * BaseActivity's hooks look up the views, attach listener objects built with this activity, set up
 * defaults, and save and restore the form under six Bundle keys. Fields without private access,
 * such as the pending values and dialogClickListener, are visible to those package-level listener
 * classes. A receiver for register, login, bind-account and logout replies lives from onCreate to
 * onDestroy, and the back key is routed through the back button.
 */
package com.dorrorel.android;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ToggleCheckedListener;
import com.dorrorel.android.util.ToggleImageButton;
import com.dorrorel.android.util.BaseActivity;

public class SimpleRegisterActivity extends BaseActivity {

    EditText countryCodeEdit;
    EditText userIdEdit;
    EditText passwordEdit;
    EditText confirmEdit;
    
    String pendingMobile;
    String registeredNumber;
    boolean alreadyBound;

    private CheckBox bindCheck;
    private CheckBox licenceCheck;
    private TextView licenceText;
    private Button backButton;
    private ToggleImageButton hideToggle;
    Button registerButton;
    Button mobileButton;
    Button hiddenButtonA;
    Button hiddenButtonB;
    Button hiddenButtonC;
    
    /**
     * Defaults to true but is overwritten in initViews from the checkbox's initial state.
     */
    boolean bindChecked = true;
    
    private ToggleCheckedListener hideToggleListener = 
        new HideToggleCheckListener(this);
    
    private View.OnClickListener hiddenClickListener = 
        new HiddenButtonClickListener(this);
    
    private CompoundButton.OnCheckedChangeListener bindCheckListener = 
        new BindCheckChangeListener(this);
    
    private CompoundButton.OnCheckedChangeListener licenceCheckListener = 
        new LicenceCheckChangeListener(this);
    
    private View.OnClickListener registerClickListener = 
        new RegisterClickListener(this);
    
    private View.OnClickListener backClickListener = 
        new BackClickListener(this);
    
    private View.OnClickListener mobileClickListener = 
        new MobileClickListener(this);
    
    /**
     * Package-visible and not attached to any view in this class.
     */
    DialogInterface.OnClickListener dialogClickListener = 
        new RegisterDialogClickListener(this);
    
    private RegisterStatusReceiver resultReceiver = null;
    
    @Override
    public void initViews() {
        bindCheck = (CheckBox)findViewById(R.id.CheckBoxBind);
        licenceCheck = (CheckBox)findViewById(R.id.CheckBoxLicence);
        licenceText = (TextView)findViewById(R.id.TextViewLicence);
        registerButton = (Button)findViewById(R.id.ButtonRegister);
        backButton = (Button)findViewById(R.id.ButtonBcak);
        hideToggle = (ToggleImageButton)findViewById(R.id.isHide);
        mobileButton = (Button)findViewById(R.id.ButtonUserMobile);
        countryCodeEdit = (EditText)findViewById(R.id.EditTextCountryCode);
        userIdEdit = (EditText)findViewById(R.id.EditTextUserId);
        passwordEdit = (EditText)findViewById(R.id.EditTextUserPwd);
        confirmEdit = (EditText)findViewById(R.id.EditTextConfirmPwd);
        // Reads the checkbox before any listener is attached and enables the mobile button and
        // user id field to match: an unchecked box disables both.
        bindChecked = bindCheck.isChecked();
        mobileButton.setEnabled(bindChecked);
        userIdEdit.setEnabled(bindChecked);
        // All three buttons share one click listener in bindListeners and are hidden in initData.
        hiddenButtonA = (Button)findViewById(R.id.ip36);
        hiddenButtonB = (Button)findViewById(R.id.ip180);
        hiddenButtonC = (Button)findViewById(R.id.ip174);
    }
    
    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Keys match saveState. A missing string leaves its field unchanged. A saved country code
        // also relabels the mobile button, so "44" becomes "+44".
        if (savedInstanceState != null) {
            licenceCheck.setChecked(savedInstanceState.getBoolean("Licence"));
            bindCheck.setChecked(savedInstanceState.getBoolean("Bind"));
            String mobile = savedInstanceState.getString("Mobile");
            if (mobile != null)
                userIdEdit.setText(mobile);
            String password = savedInstanceState.getString("Password");
            if (password != null)
                passwordEdit.setText(password);
            String confirm = savedInstanceState.getString("Confirm");
            if (confirm != null)
                confirmEdit.setText(confirm);
            String countryCode = savedInstanceState.getString("Country");
            if (countryCode != null) {
                countryCodeEdit.setText(countryCode);
                mobileButton.setText("+" + countryCode);
            }
        }
    }
    
    @Override
    public void bindListeners() {
        bindCheck.setOnCheckedChangeListener(bindCheckListener);
        licenceCheck.setOnCheckedChangeListener(licenceCheckListener);
        registerButton.setOnClickListener(registerClickListener);
        backButton.setOnClickListener(backClickListener);
        hideToggle.setOnCheckedChangeListener(hideToggleListener);
        mobileButton.setOnClickListener(mobileClickListener);
        hiddenButtonA.setOnClickListener(hiddenClickListener);
        hiddenButtonB.setOnClickListener(hiddenClickListener);
        hiddenButtonC.setOnClickListener(hiddenClickListener);
    }
    
    @Override
    public void initData() {
        // The toggle starts checked.
        hideToggle.setChecked(true);
        CharSequence licence = this.licenceText.getText();
        SpannableString spannableString = new SpannableString(licence);
        // One span covers the whole licence text, from 0 to its length, and clicks on it go to
        // LicenceClickableSpan.
        spannableString.setSpan(
                new LicenceClickableSpan(this), 0, licence.length(), 
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        licenceText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        licenceText.setMovementMethod(LinkMovementMethod.getInstance());
        String[] countryCodes = getResources().getStringArray(R.array.CountryCode);
        // The first CountryCode entry becomes the default; an empty array would throw
        // ArrayIndexOutOfBoundsException.
        mobileButton.setText("+" + countryCodes[0]);
        countryCodeEdit.setText(countryCodes[0]);
        // The country field is hidden but still holds the code, which saveState stores under
        // "Country".
        countryCodeEdit.setVisibility(View.GONE);
        hiddenButtonA.setVisibility(View.GONE);
        hiddenButtonB.setVisibility(View.GONE);
        hiddenButtonC.setVisibility(View.GONE);
    }

    @Override
    public Bundle saveState() {
        // Stores all six form values under the keys restoreState reads.
        Bundle savedInstanceState = new Bundle();
        savedInstanceState.putBoolean("Licence", licenceCheck.isChecked());
        savedInstanceState.putBoolean("Bind", bindCheck.isChecked());
        savedInstanceState.putString("Mobile", userIdEdit.getText().toString());
        savedInstanceState.putString("Password", passwordEdit.getText().toString());
        savedInstanceState.putString("Confirm", confirmEdit.getText().toString());
        savedInstanceState.putString("Country", countryCodeEdit.getText().toString());
        return savedInstanceState;
    }
    
    /**
     * One receiver handles four reply actions and is unregistered in onDestroy.
     */
    public void registerResultReceiver() {
        resultReceiver = new RegisterStatusReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.register.reply");
        filter.addAction("com.dorrorel.android.multicast.msg.login.reply");
        filter.addAction("com.dorrorel.android.multicast.msg.bind.account.reply");
        filter.addAction("com.dorrorel.android.multicast.msg.logout.reply");
        registerReceiver(resultReceiver, filter);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(savedInstanceState, R.layout.simple_register);
        registerResultReceiver();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(resultReceiver);
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the back button's click handler and reported as handled, so the
        // default back handling does not run for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
