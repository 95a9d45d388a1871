/*
 * Application-wide state shared by the service and every screen, reached by casting the
 * application context. It holds the login session and the engine's capability flags, the settings
 * read from TV2TEL.props, the work queues and caches, and device and network queries. reset clears
 * the session, release also empties the queues and caches, and refresh does both and then reloads
 * the stored settings. Fields are public and have no synchronization, except the call log and the
 * contact map, which have their own locks.
 */
package com.dorrorel.android.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.telephony.TelephonyManager;

/**
 * The application object: the state shared by the service and the screens. The settings are
 * loaded from TV2TEL.props when the application starts (and again by refresh()).
 */
public class GlobalData extends Application {

    /** Stream type of the in-call tones (ring-back, connect). */
    public static int callStream = AudioManager.STREAM_VOICE_CALL;

    // ---------------------------------------------------------------- session, cleared by reset()

    public AccountInfo account = AccountInfo.EMPTY;
    /**
     * OFFLINE at start and after reset; screens and the service move it through the other states.
     */
    public ConnectionState connectionState = ConnectionState.OFFLINE;
    public boolean loggedIn;
    public boolean loggedOut;
    public boolean foreground;
    public boolean reconnecting;
    public boolean freeMode;

    /**
     * The capability flags all return to false on reset, so each login starts by assuming every
     * feature is supported.
     */
    public boolean pushUnsupported;
    public boolean deleteUnsupported;
    public boolean controlUnsupported;
    public boolean dualUnsupported;
    public boolean multiBroadcastUnsupported;
    public boolean p2pBroadcastUnsupported;
    public boolean wordNoteUnsupported;
    public boolean wordNote5Unsupported;

    /** Index into LoginParams.BANDS. */
    public int bandIndex;
    /** The incoming file being transferred, null when idle. */
    public ChatRecord currentFile;
    /** Unread messages per peer number. */
    public final Map<String, Integer> unreadCounts = new HashMap<String, Integer>();
    /**
     * Neither reset nor release clears this count.
     */
    public int missedCallCount;

    // ---------------------------------------------------------------- stored in TV2TEL.props

    public String userId;
    /**
     * Held decrypted in memory; it is stored encrypted under the key UserPwd.
     */
    public String userPassword;
    public String loginIp;
    /**
     * Defaults to 2 when the property is missing or not a number.
     */
    public int network = 2;
    /**
     * Read from OldTime as a long, with 0 when missing or not a number.
     */
    public long oldTime;
    public boolean firstRun = true;
    public boolean needImport;
    /**
     * The stored value "Clear" reads as 1; other values are parsed as numbers, with 1 as the
     * fallback.
     */
    public int videoDimension = 1;
    public boolean defaultPassword = true;
    public boolean prompt = true;

    // ---------------------------------------------------------------- queues and caches

    /** Contacts (LocalContact) waiting to be mapped with StMapNum. */
    public final LinkedList mapQueue = new LinkedList();
    /**
     * Cleared by release together with mapQueue.
     */
    public boolean mapping;
    /** Numbers waiting for a status query (DecStatus). */
    public final LinkedList<String> statusQueue = new LinkedList<String>();
    /**
     * Emptied by release together with statusQueue, and queryingStatus is cleared at the same
     * time.
     */
    public final LinkedList<String> pendingStatusQueue = new LinkedList<String>();
    public boolean queryingStatus;
    /** Presence answers per number. */
    public final Map<String, Boolean> contactResults = new HashMap<String, Boolean>();

    /** Call log items; read and written under callLogLock. */
    public List callLogs = new ArrayList();
    /**
     * Guards callLogs; release also takes it before clearing the list.
     */
    public final Object callLogLock = new Object();
    /** Sent messages (ChatRecord) waiting for their result. */
    public final List messages = new ArrayList();

    /** App contacts: number to ContactGroup, and the same groups in display order. */
    public final Map contactMap = new HashMap();
    /**
     * contactMapLock guards both contactMap and contactList, so the map and the display order are
     * changed together.
     */
    public final List contactList = new ArrayList();
    public final Object contactMapLock = new Object();
    /** Phone-book contacts. */
    public final List<LocalContact> localContacts = new ArrayList<LocalContact>();
    /**
     * Reset to false by release when localContacts is emptied.
     */
    public boolean contactsLoaded;

    // ---------------------------------------------------------------- settings

    public boolean soundEnabled = true;
    public boolean vibrateEnabled = true;
    public boolean notifyEnabled = true;
    public boolean showOngoingNotification = true;
    /** Incoming-call ringtone file; null for the built-in one. */
    public String ringtonePath;
    /** Performance mode 1..3; other values leave the engine's choice. */
    public int cpuMode;
    public boolean trafficSaving;
    public boolean autoBackup;
    /**
     * None of the settings from here down are read by loadSettings, so refresh leaves their
     * in-memory values as they are.
     */
    public boolean backupReady;
    /** 0: the full main screen (MainActivity); 1 (default): the simple tab screen (SimpleMainActivity). */
    public int uiMode = 1;
    /** The screen to open after login (0..7). */
    public int loginTarget;
    /** The chosen language; null for the system's. */
    public Locale locale;
    public String countryCode;
    public boolean suspended;
    public boolean trialExpired;
    public boolean reconnectAllowed;
    /** Last 6 characters of this device's IMEI, "default" without one. */
    public String imeiSuffix = "default";
    public boolean skipImeiCheck;
    /**
     * Not touched by reset, release or loadSettings.
     */
    public int messageDisplayOption;

    public boolean registerMode;
    public boolean loginPrompted;
    public boolean networkChecked;

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the start state before anything can read it, matching what reset sets.
        account = AccountInfo.EMPTY;
        connectionState = ConnectionState.OFFLINE;
        String imei = AccountCrypto.getDeviceId(this);
        // A device id shorter than 6 characters, or none at all, keeps "default"; otherwise the
        // last six characters are used, e.g. "abcdef".
        if (imei != null && imei.length() >= 6)
            imeiSuffix = imei.substring(imei.length() - 6);
        // Runs once per process start, so settings changed in the file afterwards are seen only
        // through refresh.
        loadSettings();
    }

    /** Reads the stored settings from TV2TEL.props. */
    private void loadSettings() {
        Properties p = PropertiesStore.load(this, "TV2TEL.props");
        userId = p.getProperty("UserId");
        // Whatever AccountCrypto.decrypt returns, including for a missing UserPwd, becomes
        // userPassword.
        userPassword = AccountCrypto.decrypt(p.getProperty("UserPwd"));
        loginIp = p.getProperty("LoginIp");
        oldTime = parseLong(p.getProperty("OldTime"), 0);
        // Boolean.parseBoolean is true only for "true" in any case, so a damaged value reads as
        // false, even where the default is "true".
        needImport = Boolean.parseBoolean(p.getProperty("NeedImport", "false"));
        firstRun = Boolean.parseBoolean(p.getProperty("First", "true"));
        network = parseInt(p.getProperty("Network"), 2);
        String dimension = p.getProperty("Dimension", "Clear");
        // Missing gives "Clear" and so 1; "3" gives 3; "abc" fails to parse and gives 1.
        videoDimension = "Clear".equals(dimension) ? 1 : parseInt(dimension, 1);
        defaultPassword = Boolean.parseBoolean(p.getProperty("DefaultPassword", "true"));
        prompt = Boolean.parseBoolean(p.getProperty("isPrompt", "true"));
    }

    private static int parseInt(String s, int def) {
        try {
            // Null or unparsable text gives the default; surrounding spaces are trimmed first, so
            // " 4 " gives 4.
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long parseLong(String s, long def) {
        try {
            return s == null ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Undoes what a login set up (after a failed login or a forced logout); stored values stay. */
    public void reset() {
        // Only session fields are cleared here; the queues, caches, settings and missedCallCount
        // keep their values.
        account = AccountInfo.EMPTY;
        connectionState = ConnectionState.OFFLINE;
        loggedIn = false;
        reconnecting = false;
        freeMode = false;
        pushUnsupported = false;
        deleteUnsupported = false;
        controlUnsupported = false;
        dualUnsupported = false;
        multiBroadcastUnsupported = false;
        p2pBroadcastUnsupported = false;
        wordNoteUnsupported = false;
        wordNote5Unsupported = false;
        currentFile = null;
        unreadCounts.clear();
    }

    /** Called when the service is destroyed: reset() and empty the queues and caches. */
    public void release() {
        // Session state is cleared first, then every queue and cache.
        reset();
        mapQueue.clear();
        mapping = false;
        statusQueue.clear();
        pendingStatusQueue.clear();
        queryingStatus = false;
        contactResults.clear();
        synchronized (callLogLock) {
            // callLogs is not final and can be replaced, hence the null check inside the lock.
            if (callLogs != null)
                callLogs.clear();
        }
        messages.clear();
        synchronized (contactMapLock) {
            contactMap.clear();
            contactList.clear();
        }
        localContacts.clear();
        contactsLoaded = false;
    }

    /** The initial state again, as at start, so that a restarted service logs in by itself. */
    public void refresh() {
        release();
        // Only the TV2TEL.props fields are reloaded; other settings keep their in-memory values.
        loadSettings();
    }

    /**
     * -1: no connected network; 0: Wi-Fi (or any network that is not mobile data); mobile data by
     * operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 4 Vibo Telecom, 5 another one.
     */
    public int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Nothing active, or active but not connected, gives -1.
        if (info == null || !info.isConnected())
            return -1;
        // Wi-Fi, Ethernet and any other non-mobile type all give 0.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE)
            return 0;
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator code is compared as an exact string; null, or a code in none of the
        // lists, gives 5.
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null)
            return 5;
        // The lists are checked in order and the first match decides the result.
        if (op.equals("46000") || op.equals("46002") || op.equals("46004") || op.equals("46007")
                || op.equals("46008"))
            return 1;
        if (op.equals("46001") || op.equals("46006") || op.equals("46009"))
            return 2;
        if (op.equals("46003") || op.equals("46005") || op.equals("46011"))
            return 3;
        if (op.equals("46689"))
            return 4;
        return 5;
    }

    /** This application's process; never null (background when it is not listed). */
    public ActivityManager.RunningAppProcessInfo getProcessInfo() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        // Our own entry is found by matching the process id.
        int pid = Process.myPid();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid)
                    return info;
            }
        }
        // When the system does not list the process, a synthetic entry with background importance
        // is returned, so callers never get null and treat the app as not in front.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                getPackageName(), pid, null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        return info;
    }

    /** The top activity of the front task when it belongs to the process, else null. */
    public ComponentName getTopActivity(ActivityManager.RunningAppProcessInfo process) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is asked for, and a missing top activity gives null.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null)
            return null;
        ComponentName top = tasks.get(0).topActivity;
        // When the process reports no package list, our own package name is used instead.
        String[] packages = process.pkgList;
        if (packages == null)
            packages = new String[] { getPackageName() };
        for (String pkg : packages) {
            if (top.getPackageName().equals(pkg))
                return top;
        }
        return null;
    }

    /** Whether calls must use the SIM strictly; never on in this client. */
    public boolean isSimStrict() {
        return false;
    }
}
