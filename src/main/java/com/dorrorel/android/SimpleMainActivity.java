/*
 * Runs the simple-mode main screen: a title strip sits above a tab host whose four tabs are three
 * child activities and one view from a content factory. onCreate chooses between starting the
 * first-run guide and showing the bind prompt, builds the view tree, then wires the tab host in a
 * fixed order: initTabHost, bindTabListener, setupTabs. It then sets the window title from the
 * account and registers a broadcast receiver, which onDestroy unregisters. Key, options and menu
 * events go to whichever child activity is current. Shared state is read from the GlobalData
 * application object.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.AccountUtil;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.DebugLog;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PropertiesStore;
import com.dorrorel.android.util.TabIndicatorFactory;

import java.util.Properties;

public class SimpleMainActivity extends TabActivity {
    
    /**
     * Assigned only by initTabHost; bindTabListener, setupTabs and selectTab all dereference it,
     * so initTabHost must run first.
     */
    TabHost tabHost;
    GlobalData globalData;
    
    /**
     * Built during field initialisation with this activity and attached by bindTabListener.
     */
    TabHost.OnTabChangeListener tabChangeListener = new MainTabChangeListener(this);
    /**
     * Created lazily on the first setupTabs call and reused on later calls.
     */
    private TabHost.TabContentFactory tabContentFactory;
    private View mainView = null;
    /**
     * Inflated in onCreate; updateTitleVisibility dereferences it, so it must not be called before
     * onCreate has built the view tree.
     */
    private TextView titleView = null;
    private ViewGroup rootLayout = null;
    
    /**
     * Static, so it is shared by every instance in the process: the locale broadcast fires on the
     * first window focus of the process, not on the first focus of each new activity.
     */
    private static boolean firstFocus = true;
    
    /**
     * Holds the menu last passed to onPrepareOptionsMenu; it stays null until the options menu is
     * first prepared.
     */
    private Menu menu;
    
    private MainBroadcastReceiver messageReceiver = null;

    /**
     * Asks to bind only when the intent carries "FromLogin" and the userId is not a mobile number.
     * Returns without a dialog when account.bindNumber is already non-empty.
     */
    private void showBindDialog() {
        if (getIntent().hasExtra("FromLogin")) {
            if (!AccountUtil.isMobile(globalData.account.number)) {
                // A null bindNumber counts as empty, so the dialog is still shown.
                if ((globalData.account.bindNumber != null)
                        && (globalData.account.bindNumber.length() != 0))
                    return;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.DialogTitleInfo);
                builder.setMessage(R.string.DialogMessageNotBinded);
                builder.setPositiveButton(R.string.DialogButtonYes,
                        new BindDialogYesListener(this));
                builder.setNegativeButton(R.string.DialogButtonNo,
                        new BindDialogNoListener(this));
                builder.show();
            }
        }
    }
    
    /**
     * One receiver instance covers all four actions; onDestroy unregisters this same instance.
     */
    private void registerReceivers() {
        messageReceiver = new MainBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.locale");
        filter.addAction("com.dorrorel.android.multicast.msg.title.update");
        filter.addAction("com.dorrorel.android.multicast.msg.check.network");
        filter.addAction("com.dorrorel.android.multicast.msg.reminder");
        registerReceiver(messageReceiver, filter);
    }

    /**
     * Returns null until onPrepareOptionsMenu has run at least once.
     */
    public Menu getMenu() {
        return menu;
    }
    
    /**
     * The tag should be one of the four added by setupTabs: "Message", "Contact", "Multicast" or
     * "Settings".
     */
    public void selectTab(String tabHostTabTag) {
        tabHost.setCurrentTabByTag(tabHostTabTag);
    }
    
    public void setupTabs() {
        if (tabContentFactory == null)
            tabContentFactory = new MulticastTabContentFactory(this);
        // Resets the selection to index 0 and then removes every tab, so a repeat call rebuilds
        // the four tabs instead of appending to them.
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        
        TabHost.TabSpec spec = tabHost.newTabSpec("Message");
        spec.setIndicator(new TabIndicatorFactory(this).createIndicator(
                getString(R.string.TextViewMessageChatting), 
                getResources().getDrawable(R.drawable.simple_message)));
        Intent intent = new Intent(this, SimpleMessageActivity.class);
        spec.setContent(intent);
        tabHost.addTab(spec);
        
        spec = tabHost.newTabSpec("Contact");
        spec.setIndicator(new TabIndicatorFactory(this).createIndicator(
                getString(R.string.ButtonContacts), 
                getResources().getDrawable(R.drawable.simple_sense_people)));
        intent = new Intent(this, CallLogActivity.class);
        spec.setContent(intent);
        tabHost.addTab(spec);
        
        // This tab's content comes from the factory rather than an activity intent, so it has no
        // child activity for the key and menu forwarding to reach.
        spec = tabHost.newTabSpec("Multicast");
        spec.setIndicator(new TabIndicatorFactory(this).createIndicator(
                getString(R.string.TextViewVideoMulticast), 
                getResources().getDrawable(R.drawable.simple_multicast)));
        spec.setContent(tabContentFactory);
        tabHost.addTab(spec);
        
        spec = tabHost.newTabSpec("Settings");
        spec.setIndicator(new TabIndicatorFactory(this).createIndicator(
                getString(R.string.TextViewSettings), 
                getResources().getDrawable(R.drawable.simple_settings)));
        intent = new Intent(this, SimpleSettingActivity.class);
        spec.setContent(intent);
        tabHost.addTab(spec);
        
        // Index 1 is the "Contact" tab (CallLogActivity), so the screen opens on it rather than on
        // "Message".
        tabHost.setCurrentTab(1);
        
        updateTitleVisibility();
    }
    
    public void initTabHost() {
        tabHost = getTabHost();
    }
    
    /**
     * The mode is 2 when logged in, 1 when the connection state is LOGINNING, and otherwise 0.
     * Modes 0 and 1 both hide the title. Mode 2 shows it only when getNetworkType() returns -1.
     * For example, logged in with network type -1 gives a visible, clickable "not open" title,
     * while logged in with any other type hides it.
     */
    protected void updateTitleVisibility() {
        int mode = 0;
        boolean clickable = false;
        if (globalData.loggedIn)
            mode = 2;
        else if (globalData.connectionState == ConnectionState.LOGINNING)
            mode = 1;
        if (mode == 0)
            titleView.setVisibility(View.GONE);
        else if (mode == 1)
            titleView.setVisibility(View.GONE);
        else if (mode == 2) {
            titleView.setVisibility(View.VISIBLE);
            // -1 means no network is available
            if (globalData.getNetworkType() == -1) {
                titleView.setText(R.string.TextCheckNetworkNotOpen);
                titleView.setOnClickListener(
                        new NetworkNotOpenClickListener(this));
                clickable = true;
            } else
                titleView.setVisibility(View.GONE);
        }
        // Applied last, after setOnClickListener (which also makes a view clickable), so clickable
        // ends up true only in the no-network case.
        titleView.setClickable(clickable);
    }

    /**
     * In onCreate this runs before setupTabs, so the listener also sees the tab changes that
     * setupTabs makes.
     */
    public void bindTabListener() {
        tabHost.setOnTabChangedListener(tabChangeListener);
    }
    
    protected void showNotBindPrompt() {
        // The checkbox starts unchecked on every call, and its changes go to
        // NoPromptCheckListener.
        CheckBox noPrompt = new CheckBox(this);
        noPrompt.setText("不再提示");
        noPrompt.setChecked(false);
        noPrompt.setOnCheckedChangeListener(
                new NoPromptCheckListener(this));
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.DialogTitleInfo))
                .setMessage(R.string.DialogPrompt)
                .setView(noPrompt)
                .setPositiveButton(R.string.DialogButtonYes,
                        new PromptYesListener(this))
                .setNegativeButton(R.string.DialogButtonNo,
                        new PromptNoListener(this)).show();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Request code 15 is the GuideActivity launched on first run in onCreate. The result code
        // and data are ignored, and so are other request codes.
        switch (requestCode) {
        case 15:
            if (globalData.prompt) {
                showNotBindPrompt();
            }
            break;
        }
    }

    /**
     * Forwards the change only to the child activities registered as "Function" and "Settings", and
     * only if each one currently exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocalActivityManager activityManager = getLocalActivityManager();
        Activity activity = activityManager.getActivity("Function");
        if (activity != null) {
            activity.onConfigurationChanged(newConfig);
        }
        activity = activityManager.getActivity("Settings");
        if (activity != null) {
            activity.onConfigurationChanged(newConfig);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.info("SIMPLE_MAIN", "onCreate");
        super.onCreate(savedInstanceState);
        globalData = (GlobalData) getApplication();
        // On first run the flag is cleared and saved as "First" in TV2TEL.props, so later launches
        // skip the guide. The prompt is then deferred to onActivityResult. On any other run it is
        // shown here if prompt is set.
        if (globalData.firstRun) {
            globalData.firstRun = false;
            Properties p = PropertiesStore.load(
                    this, "TV2TEL.props");
            p.setProperty("First", 
                    String.valueOf(globalData.firstRun));
            PropertiesStore.save(
                    this, p, "TV2TEL.props");
            Intent intent = new Intent(this, GuideActivity.class);
            startActivityForResult(intent, 15);
        } else if (globalData.prompt)
            showNotBindPrompt();
        // Builds a vertical LinearLayout with the title strip at the top and the inflated main
        // layout filling the rest.
        mainView = View.inflate(this, R.layout.simple_main, null);
        rootLayout = new LinearLayout(this);
        ((LinearLayout)rootLayout).setOrientation(LinearLayout.VERTICAL);
        titleView = (TextView) View.inflate(this, R.layout.custom_title, null);
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        rootLayout.addView(titleView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(mainView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, 
                ViewGroup.LayoutParams.FILL_PARENT));
        // TabActivity.getTabHost finds the tab host inside the content view, so setContentView
        // must come before initTabHost.
        setContentView(rootLayout);
        initTabHost();
        bindTabListener();
        setupTabs();
        // This is an identity check against the AccountInfo.EMPTY instance, not a field-by-field
        // comparison.
        if (globalData.account == AccountInfo.EMPTY)
            setTitle(R.string.app_name);
        else
            setTitle(getString(
                    R.string.label, 
                    AccountUtil.displayName(globalData.account.number)));
        if (getIntent().hasExtra("new")) {
            showBindDialog();
            // The extra is removed from this activity's intent after use, so a later check of the
            // same intent does not show the dialog again.
            getIntent().removeExtra("new");
        }
        registerReceivers();
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
    
    /**
     * When a child exists its result is returned as is, so TabActivity's own handling of the key
     * is skipped even when the child returns false; onKeyUp and onOptionsItemSelected follow the
     * same rule.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getCurrentActivity() != null)
            return getCurrentActivity().onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (getCurrentActivity() != null)
            return getCurrentActivity().onKeyUp(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getCurrentActivity() != null)
            return getCurrentActivity().onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt by the current child's onCreateOptionsMenu and
        // onPrepareOptionsMenu each time, so it always shows the current tab's items.
        menu.clear();
        this.menu = menu;
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.onCreateOptionsMenu(menu);
            return activity.onPrepareOptionsMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // A uiMode of 0 hands off to MainActivity. CLEAR_TOP removes activities above it, and
        // NO_USER_ACTION suppresses the onUserLeaveHint callback for this switch.
        if (globalData.uiMode == 0) {
            finish();
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | 
                    Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(mainIntent);
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstFocus && hasFocus) {
            firstFocus = false;
            // Any receiver registered for this action gets the broadcast, including this
            // activity's own receiver from registerReceivers.
            sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.locale"));
        }
    }
}
