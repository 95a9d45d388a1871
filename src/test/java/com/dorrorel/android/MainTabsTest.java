/*
 * Tests the tabbed main screen, its settings grid and the classic MainActivity after a login
 * against the engine.stub World. main() builds SimpleMainActivity through buildTabs and settle.
 * settingsTab builds the Settings tab's activity from that tab's intent, with the main screen as
 * its parent, so grid clicks act on the shared tabHost and app state. Grid clicks are by position:
 * 0 to 2 are traffic, mode and ringtone, 3 is language, 4 other settings, 5 account, 6 account
 * query and 7 logout, so reordering the grid breaks these tests. Values saved to TV2TEL.props
 * through PropertiesStore carry over between screens within a test.
 */
package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.PropertiesStore;

import engine.stub.World;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.util.Locale;
import java.util.Properties;

public class MainTabsTest extends AppTestBase {

    /**
     * Robolectric's TabActivity hands out a TabHost of its own, never set up (clearAllTabs would
     * fail): give it the tab strip and content a device's layout gives.
     */
    SimpleMainActivity main() {
        SimpleMainActivity main = buildTabs(SimpleMainActivity.class, null);
        settle();
        return main;
    }

    /** The Settings tab's activity as its host would create it. */
    SimpleSettingActivity settingsTab(SimpleMainActivity main) {
        // Taking the intent from the spec tagged Settings builds what the host would. setParent
        // lets the tab activity reach SimpleMainActivity as its parent.
        Intent intent = shadowOf(shadowOf(main.tabHost).getSpecByTag("Settings")).getContentAsIntent();
        SimpleSettingActivity settings =
                Robolectric.buildActivity(SimpleSettingActivity.class, intent).setup().get();
        shadowOf(settings).setParent(main);
        return settings;
    }

    void click(SimpleSettingActivity settings, int position) {
        GridView grid = settings.findViewById(R.id.gridview);
        // Item clicks pass no view, and the position doubles as the id. Only the main looper is
        // idled, which runs whatever the click posted.
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String label(View indicator) {
        // Reads the TabLabel TextView inside an indicator view, so it works for any tab's
        // indicator.
        return ((TextView) indicator.findViewById(R.id.TabLabel)).getText().toString();
    }

    @Test
    public void afterLoginMainShowsFourTabsAndNumberTitle() {
        String number = login("secret1");
        SimpleMainActivity main = main();
        // Tags and labels differ for two tabs: Message shows Chat and Contact shows Contacts.
        String[] tags = {"Message", "Contact", "Multicast", "Settings"};
        String[] labels = {"Chat", "Contacts", "Multicast", "Settings"};
        for (int i = 0; i < 4; i++) {
            ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(main.tabHost).getSpecByTag(tags[i]));
            assertEquals(labels[i], label(spec.getIndicatorAsView()));
        }
        // Contact is the selected tab at start, and the title shows the logged-in number.
        assertEquals("Contact", main.tabHost.getCurrentTabTag());
        assertEquals("Number: " + number, main.getTitle().toString());
    }

    @Test
    public void noNetworkShowsNoticeThatOpensWirelessSettings() {
        login("secret1");
        SimpleMainActivity main = main();
        // The first child of the content root is the notice TextView, hidden while the network is
        // up.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        TextView title = (TextView) root.getChildAt(0);
        assertEquals(View.GONE, title.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a check.network message makes the notice visible with the
        // not-open text.
        shadowOf(cm).setActiveNetworkInfo(null);
        send("check.network");
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(app.getString(R.string.TextCheckNetworkNotOpen), title.getText().toString());
        // Clearing the queue first makes the next started activity the one from the tap.
        shadowOf(app).clearNextStartedActivities();
        title.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void firstRunOpensGuideThenBindPromptFollowsItsSetting() {
        login("secret1");
        SimpleMainActivity main = main();
        // On first run, main starts GuideActivity for a result with request code 15 and shows no
        // dialog yet. The bind prompt appears only after the guide returns RESULT_OK.
        ShadowActivity.IntentForResult guide = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GuideActivity.class.getName(), guide.intent.getComponent().getClassName());
        assertEquals(15, guide.requestCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(main).receiveResult(guide.intent, Activity.RESULT_OK, null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        ((CheckBox) shadowOf(prompt).getView()).setChecked(true);
        assertEquals("false", PropertiesStore.load(app, "TV2TEL.props").getProperty("isPrompt"));
        shadowOf(app).clearNextStartedActivities();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BindAccountActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Not the first run any more, and the prompt is off: a new main screen asks nothing.
        ShadowAlertDialog.reset();
        main();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void settingsEntriesOpenWhatTheyName() {
        login("secret1");
        SimpleSettingActivity settings = settingsTab(main());
        shadowOf(app).clearNextStartedActivities();
        // Positions 0 to 2 start SettingsActivityGroup with Id Traffic, Mode or Ringtone. The
        // built page shows only that layout, with LayoutSettings gone.
        String[] ids = {"Traffic", "Mode", "Ringtone"};
        int[] pages = {R.id.LayoutTraffic, R.id.LayoutMode, R.id.LayoutRingtone};
        for (int i = 0; i < 3; i++) {
            click(settings, i);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(SettingsActivityGroup.class.getName(), intent.getComponent().getClassName());
            assertEquals(ids[i], intent.getStringExtra("Id"));
            Activity page = Robolectric.buildActivity(SettingsActivityGroup.class, intent).setup().get();
            assertEquals(View.VISIBLE, page.findViewById(pages[i]).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.LayoutSettings).getVisibility());
        }
        // Position 4 starts SettingsGridActivity instead, which shows LayoutSettings.
        click(settings, 4);
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsGridActivity.class.getName(), other.getComponent().getClassName());
        Activity grid = Robolectric.buildActivity(SettingsGridActivity.class, other).setup().get();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.LayoutSettings).getVisibility());
        // Position 5 hands Id Account to MainActivityGroup, which in turn starts
        // BindAccountActivity.
        click(settings, 5);
        Intent account = shadowOf(app).getNextStartedActivity();
        assertEquals("Account", account.getStringExtra("Id"));
        Robolectric.buildActivity(MainActivityGroup.class, account).setup();
        assertEquals(BindAccountActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Position 6 starts no screen. It must broadcast the action MSG plus account.query, and
        // any broadcast sent so far may match.
        click(settings, 6);
        boolean queried = false;
        for (Intent sent : broadcasts())
            queried |= (MSG + "account.query").equals(sent.getAction());
        assertTrue(queried);
    }

    @Test
    public void languagePickedSetsLocaleAndRebuildsTabs() {
        String number = login("secret1");
        // Before the pick, the low 16 bits of the device login flags are 0.
        assertEquals(0, World.deviceLoginFlags() & 0xFFFF);
        SimpleMainActivity main = main();
        SimpleSettingActivity settings = settingsTab(main);
        // Selecting tab 3 and keeping its indicator lets the test show that the tabs are rebuilt
        // as new views, yet keep the Settings label and the selection.
        main.tabHost.setCurrentTab(3);
        View lastIndicator = main.tabHost.getChildAt(main.tabHost.getChildCount() - 1);
        click(settings, 3);
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(languages);
        // Item 0 of the language list sets both app.locale and the resources' locale to zh_CN.
        shadowOf(languages).clickOnItem(0);
        settle();
        assertEquals(new Locale("zh", "CN"), app.locale);
        assertEquals("zh", app.getResources().getConfiguration().locale.getLanguage());
        View rebuilt = main.tabHost.getChildAt(main.tabHost.getChildCount() - 1);
        assertNotSame(lastIndicator, rebuilt);
        assertEquals("Settings", label(rebuilt));
        assertEquals(3, main.tabHost.getCurrentTab());
        // the next login sends the Chinese flag
        send("login", "userId", number, "userPwd", "secret1", "network", 2);
        // Waits up to 50 settle rounds for the new login to reach NORMAL, stopping early once it
        // does.
        for (int i = 0; i < 50 && app.connectionState != ConnectionState.NORMAL; i++)
            settle();
        assertEquals(10, World.deviceLoginFlags() & 0xFFFF);
    }

    @Test
    public void standardMainEntriesOpenTheirScreensAfterLoginIfNeeded() {
        // With uiMode 0 the test drives MainActivity's buttons. Before login, Monitor opens the
        // login screen, and the monitor screen follows once the login finishes.
        app.uiMode = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ButtonMainMonitor).performClick();
        SimpleRegisterLoginActivity login = opened(SimpleRegisterLoginActivity.class);
        // Only the number is entered, because the account was created with World's default
        // password.
        login.numberEdit.setText(World.createAccount(World.DEFAULT_PASSWORD));
        login.findViewById(R.id.ButtonStart).performClick();
        // Up to 60 rounds wait for the login screen to finish.
        for (int i = 0; i < 60 && !login.isFinishing(); i++)
            settle();
        opened(MonitorMainActivity.class);
        int[] ids = {R.id.ButtonMainMonitor, R.id.ButtonMainMulticast, R.id.ButtonMainConference, R.id.ButtonMainFile};
        java.util.List<Class<? extends Activity>> screens = java.util.List.of(MonitorMainActivity.class,
                MulticastMainActivity.class, ConferenceMainActivity.class, FileSendActivity.class);
        // Once logged in, each of the four buttons opens its own screen directly.
        for (int i = 0; i < 4; i++) {
            main.findViewById(ids[i]).performClick();
            opened(screens.get(i));
        }
    }

    @Test
    public void logoutLogsOutAndLeavesMain() {
        String number = login("secret1");
        // The number and password are saved first, so the logout can be seen removing them.
        Properties saved = new Properties();
        saved.setProperty("UserId", number);
        saved.setProperty("UserPwd", "saved");
        PropertiesStore.save(app, saved, "TV2TEL.props");
        SimpleMainActivity main = main();
        // Position 7 logs out. After settle the app is OFFLINE and not logged in, World no longer
        // sees the number as online, userId is null and the main screen finishes.
        click(settingsTab(main), 7);
        settle();
        assertEquals(ConnectionState.OFFLINE, app.connectionState);
        assertFalse(app.loggedIn);
        assertFalse(World.isOnline(number));
        assertNull(app.userId);
        saved = PropertiesStore.load(app, "TV2TEL.props");
        assertNull(saved.getProperty("UserId"));
        assertNull(saved.getProperty("UserPwd"));
        assertTrue(main.isFinishing());
    }
}
