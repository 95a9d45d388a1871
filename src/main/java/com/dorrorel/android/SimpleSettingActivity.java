/*
 * Runs the settings tab: a grid of eight items, each pairing a label string, an icon and an action
 * object, with taps handled by SettingItemClickListener. initData rebuilds the item list on each
 * call and reuses one adapter. onCreate registers a receiver for free-mode updates, which
 * onDestroy unregisters. onResume gives focus back to the grid.
 */
package com.dorrorel.android;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SimpleSettingActivity extends BaseActivity {
    
    /**
     * Created on the first initData call and kept across later calls, while the item list is
     * rebuilt each time.
     */
    private com.dorrorel.android.util.SettingGridAdapter adapter;
    private GridView gridView;
    List settingItems;
    
    private static boolean firstFocus = true;
    
    private AdapterView.OnItemClickListener itemClickListener = 
        new SettingItemClickListener(this);
    
    private FreeModeBroadcastReceiver freeModeReceiver = null;
    
    @Override
    public void initViews() {
        gridView = (GridView) findViewById(R.id.gridview);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
    
    @Override
    public void bindListeners() {
        gridView.setOnItemClickListener(itemClickListener);
    }
    
    @Override
    public void initData() {
        // Only the adapter is reused; the items are rebuilt and set before the grid is reattached.
        if (adapter == null)
            adapter = new com.dorrorel.android.util.SettingGridAdapter(this);
        buildSettingItems();
        adapter.setItems(settingItems);
        gridView.setAdapter(adapter);
    }

    @Override
    public Bundle saveState() {
        return null;
    }
    
    /**
     * Builds a fresh list on each call, so repeated calls do not add duplicates. Insertion order
     * is grid order: index 0 is traffic and index 7 is logout.
     */
    void buildSettingItems() {
        settingItems = new ArrayList();
        settingItems.add(new com.dorrorel.android.util.SettingItem(
                R.string.TextViewTrafficSettings, 
                R.drawable.flow, 
                new TrafficSettingAction(this)));
        settingItems.add(new com.dorrorel.android.util.SettingItem(
                R.string.TextViewVersionSettings, 
                R.drawable.uiswitch, 
                new ModeSettingAction(this)));
        settingItems.add(new com.dorrorel.android.util.SettingItem(
                R.string.TextViewRingtoneSettings, 
                R.drawable.sound, 
                new RingtoneSettingAction(this)));
        settingItems.add(new com.dorrorel.android.util.SettingItem(
                R.string.TextViewLanguage, 
                R.drawable.language, 
                new LanguageMenuAction(this)));
        settingItems.add(new com.dorrorel.android.util.SettingItem(
                R.string.TextViewOtherSettings, 
                R.drawable.settings, 
                new SettingsGridAction(this)));
        settingItems.add(new com.dorrorel.android.util.SettingItem(
                R.string.ButtonAccountManagement, 
                R.drawable.account, 
                new AccountSettingAction(this)));
        settingItems.add(new com.dorrorel.android.util.SettingItem(
                R.string.ButtonQueryRecharge, 
                R.drawable.recharge, 
                new RechargeQueryListener(this)));
        settingItems.add(new com.dorrorel.android.util.SettingItem(
                R.string.TextViewLogout, 
                R.drawable.quit, 
                new LogoutListener(this)));
    }
    
    /**
     * Listens for the single free-mode update action; onDestroy unregisters this instance.
     */
    public void registerFreeModeReceiver() {
        freeModeReceiver = new FreeModeBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.multicast.msg.freemode.update");
        registerReceiver(freeModeReceiver, filter);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(savedInstanceState, R.layout.simple_function);
        registerFreeModeReceiver();
    }
    
    @Override
    public void onDestroy() {
        unregisterReceiver(freeModeReceiver);
        super.onDestroy();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Skips the request while initViews has not set gridView.
        if (gridView != null)
            gridView.requestFocus();
    }
}
