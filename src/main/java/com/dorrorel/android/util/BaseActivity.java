/*
 * Shared base for the app's form screens. It gives each screen the application-wide GlobalData, a
 * fixed setup sequence, an options menu with a language entry, and the saving of screen state.
 * Subclasses supply the five abstract steps and call initLayout from their own onCreate after
 * super.onCreate.
 */
package com.dorrorel.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorrorel.android.multicast.R;

import java.util.Locale;

/**
 * Base of the form screens. initLayout sets the content view and then calls initViews,
 * bindListeners, initData and restoreState in that order. saveState's bundle is stored flat in the
 * saved instance state, where restoreState reads its keys back.
 */
public abstract class BaseActivity extends Activity {

    /**
     * Set in onCreate, so it is null until a subclass has called super.onCreate.
     */
    public GlobalData globalData;

    public ProgressDialog progressDialog;

    /**
     * Stays null until the menu is first created, which can happen after onCreate returns.
     */
    private Menu optionsMenu;

    public abstract void initViews();

    public abstract void restoreState(Bundle savedInstanceState);

    public abstract void bindListeners();

    public abstract void initData();

    public abstract Bundle saveState();

    public Menu getOptionsMenu() {
        return optionsMenu;
    }

    /**
     * Views must exist before listeners are bound to them, and restoreState runs last so that
     * saved values override whatever initData filled in.
     */
    protected void initLayout(Bundle savedInstanceState, int layoutId) {
        setContentView(layoutId);
        initViews();
        bindListeners();
        initData();
        restoreState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast only succeeds when the manifest names GlobalData as the application class.
        globalData = (GlobalData) getApplication();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null bundle means there is nothing to save. Otherwise its keys are copied to the top
        // level of outState, beside the framework's own entries.
        Bundle state = saveState();
        if (state != null)
            outState.putAll(state);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every screen shows the same options menu; returning true makes it visible.
        getMenuInflater().inflate(R.menu.options, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the language entry is handled here. Other items go to the superclass, so subclasses
        // must override this method to act on them.
        if (item.getItemId() == R.id.MenuLanguage) {
            showLanguageDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picked language becomes the app's locale. It is applied to the resources at once (the
     * service's LocaleUpdateRunnable keeps it applied), then the locale broadcast has the tabs
     * rebuilt.
     */
    void showLanguageDialog() {
        // The names are shown and the parallel codes array is handed to the listener; -1 means no
        // entry starts checked.
        final String[] codes = getResources().getStringArray(R.array.LanguageCodes);
        // A tab's child activity has no window of its own to show a dialog on: use the host's.
        new AlertDialog.Builder(getParent() != null ? getParent() : this)
                .setTitle(R.string.TextViewLanguage)
                .setSingleChoiceItems(R.array.LanguageNames, -1, new LanguageSelectListener(this, codes))
                .show();
    }

    void setLanguage(String code) {
        // Parses a language tag such as "zh-TW" into a Locale.
        Locale locale = Locale.forLanguageTag(code);
        globalData.locale = locale;
        Resources resources = getApplicationContext().getResources();
        // A copy of the live configuration is changed and then applied, rather than the original
        // object being edited in place.
        Configuration conf = new Configuration(resources.getConfiguration());
        conf.locale = locale;
        // Updating the application context's resources makes screens created later inflate in the
        // new language.
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
        sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.locale"));
    }
}
