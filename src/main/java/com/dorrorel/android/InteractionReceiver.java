/*
 * Turns the app's internal broadcast actions into work on the owning InteractionService. Each
 * action string selects one branch of a single if/else chain in onReceive. A branch reads extras
 * from the intent or its bundle and changes the service's shared appState (connection state,
 * contact map and list, counters, the current file transfer). It then calls a service method
 * directly, posts a runnable to the service's handler, or starts a worker thread that is given
 * this receiver. Several branches send further actions (update.contact, background,
 * message.refresh) that this same chain handles, so the background branch is where the
 * notification is rebuilt. Branches for sticky actions remove the sticky broadcast first, so later
 * registrations do not receive it again.
 */
package com.dorrorel.android;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.Toast;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.CallQueue;
import com.dorrorel.android.util.ContactRecord;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.ContactGroup;
import com.dorrorel.android.util.LocalContact;
import com.dorrorel.android.util.DebugLog;
import com.dorrorel.android.util.FileTransferNotifier;
import com.dorrorel.android.util.PropertiesStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

public class InteractionReceiver extends BroadcastReceiver {
    /**
     * The service this receiver acts for, fixed at construction. It is package-private and final;
     * every branch reaches appState, handler and the service's operations through it.
     */
    final InteractionService service;

    /**
     * Binds the receiver to one service for its whole life; registering it for the actions below
     * is not done here.
     */
    public InteractionReceiver(final InteractionService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Every branch compares with action.equals, so each delivered intent must carry an action.
        String action = intent.getAction();
        DebugLog.debug("INTERACTION", action);
        // getExtras returns null when the intent has no extras. Branches that read from bundle
        // depend on the sender supplying them, while branches that use intent.getXxxExtra fall
        // back to the default argument or null.
        final Bundle bundle = intent.getExtras();
        if (action
            .equals("com.dorrorel.android.multicast.msg.locale")) {
            // The sticky locale broadcast is removed first. The group stored under the fixed key
            // is rebuilt only when it exists and its latest record has no detail; otherwise
            // nothing changes.
            this.service.removeStickyBroadcast(intent);
            ContactGroup contactGroup = (ContactGroup) this.service.appState.contactMap
                .get("2123000006");
            if (contactGroup != null) {
                ContactRecord latestCall = contactGroup.getRecord();
                if (latestCall != null && latestCall.getDetail() == null) {
                    ContactGroup newGroup = CallQueue.build(context, null,
                        "2123000006");
                    this.service.appState.contactMap.put("2123000006",
                        newGroup);
                    // contactMap and contactList must hold the same group object, because the
                    // replacement is found with indexOf on the old group and written back at that
                    // same position so both views stay in step.
                    int contactIndex = this.service.appState.contactList.indexOf(contactGroup);
                    this.service.appState.contactList.set(
                        contactIndex, newGroup);
                    // The update.contact action is handled again by the update.contact branch
                    // further down, which posts statusUpdateRunnable.
                    this.service.sendBroadcast(new Intent(
                        "com.dorrorel.android.multicast.msg.update.contact"));
                }
            }
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.login")) {
            this.service.removeStickyBroadcast(intent);
            DebugLog.debug("INTERACTION", "login "
                + this.service.appState.connectionState);
            // While the state is already LOGINNING a repeated login broadcast is dropped, so only
            // one login is started at a time. The state is set before the params are filled and
            // the restarter is posted.
            if (this.service.appState.connectionState != ConnectionState.LOGINNING) {
                this.service.appState.connectionState = ConnectionState.LOGINNING;
                // loginParams is replaced on every login; fields not assigned below keep whatever
                // LoginParams.create gives them.
                this.service.loginParams = LoginParams.create();
                this.service.loginParams.userName = bundle
                    .getString("userId");
                this.service.loginParams.password = bundle
                    .getString("userPwd");
                this.service.loginParams.network = bundle.getInt("network");
                this.service.loginParams.mobile = bundle.getString("mobile");
                DebugLog.debug("INTERACTION", "login mobile=" + bundle.getString("mobile"));
                // Clamps network into the valid suites range. With suites.length 3: network 5
                // becomes 2, -1 becomes 0, and 1 stays 1. A missing "network" extra reads as 0.
                this.service.loginParams.network = this.service.loginParams.network >= LoginParams.suites.length ? LoginParams.suites.length - 1
                    : this.service.loginParams.network >= 0 ? this.service.loginParams.network
                        : 0;
                this.service.loginParams.ip = bundle.getString("ip");
                // The login work runs later on the handler's thread, after onReceive has returned.
                this.service.handler.post(this.service.loginTaskRestarter);
            }
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.dial")) {
            // Dialing runs on its own thread so onReceive returns at once.
            new DialThread(this, bundle).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.logout")) {
            this.service.removeStickyBroadcast(intent);
            // "Stay" defaults to false when the sender leaves it out.
            boolean stay = intent.getBooleanExtra("Stay",
                false);
            new LogoutThread(this, stay).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.call.accept")) {
            // The answered flag and the audio-only choice are set before the ringtone and vibrator
            // stop and the accept thread starts. A missing "audio" extra means false.
            CallManager.getInstance().setAnswered(true);
            CallManager.getInstance().setAudioOnly(
                intent.getBooleanExtra("audio", false));
            this.service.stopRingtone();
            this.service.stopVibrator();
            new CallAcceptThread(this).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.talk.end")) {
            // Tears down the call in order: stop media, restore the audio set-up, then clear call
            // state. It then restarts the contact task and removes any pending ring and dial
            // timeouts so they cannot fire after the call ended.
            CallManager.getInstance().stopMedia();
            CallManager.getInstance().restoreAudio(this.service);
            CallManager.getInstance().clearCall();
            this.service.handler.post(this.service.contactTaskRestarter);
            this.service.handler.removeCallbacks(this.service.ringTimeoutRunnable);
            this.service.handler.removeCallbacks(this.service.dialTimeoutRunnable);
            // A missed call raises missedCallCount and passes the Missed extra on to the
            // background branch, which uses it to choose the missed-call notification text.
            if (intent.getBooleanExtra("Missed", false)) {
                DebugLog.debug("INTERACTION", "missed");
                this.service.appState.missedCallCount += 1;
                this.service
                    .sendBroadcast(new Intent(
                        "com.dorrorel.android.multicast.msg.background")
                        .putExtra("Missed", true));
            } else {
                // Without Missed the background branch still runs, so the notification reflects
                // the ended call.
                this.service
                    .sendBroadcast(new Intent(
                        "com.dorrorel.android.multicast.msg.background"));
            }
            DebugLog.debug("INTERACTION", "talkend");
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.talk.hangup")) {
            // Hangup does the same media teardown as talk.end but also silences the ringtone and
            // vibrator first, for hangups that happen while still ringing.
            this.service.stopRingtone();
            this.service.stopVibrator();
            CallManager.getInstance().stopMedia();
            CallManager.getInstance().restoreAudio(this.service);
            CallManager.getInstance().clearCall();
            // callWaitLock is indexed and assigned a boolean. Setting slot 1 and calling notifyAll
            // wakes any thread waiting on it. notifyAll must run while holding the monitor,
            // otherwise Java throws IllegalMonitorStateException.
            if (this.service.callWaitLock != null) {
                synchronized (this.service.callWaitLock) {
                    this.service.callWaitLock[1] = true;
                    this.service.callWaitLock.notifyAll();
                }
            }
            // cancle runs only after the waiting threads have been released.
            this.service.cancle();
            this.service.handler.post(this.service.contactTaskRestarter);
            this.service.handler.removeCallbacks(this.service.ringTimeoutRunnable);
            this.service.handler.removeCallbacks(this.service.dialTimeoutRunnable);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Monitor")) {
            // "Camera" reads as 0 when absent. The monitor session is started for the target and
            // given the camera before the worker thread begins.
            String vsip = bundle.getString("Target");
            String pwd = bundle.getString("Pwd");
            int camera = bundle.getInt("Camera");
            MonitorSession monitorSession = MonitorSession.getInstance();
            monitorSession.start(vsip, SessionType.MONITOR);
            monitorSession.camera = camera;
            new MonitorThread(this, vsip, pwd, camera).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Monitor.end")) {
            MonitorSession.getInstance().end();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Monitor.hangup")) {
            // Releases the office session and cancels; only in the MULTICAST state is the extra
            // ReturnResult(506, 20) issued.
            this.service.IofficeRelease();
            this.service.cancle();
            if (this.service.appState.connectionState == ConnectionState.MULTICAST) {
                this.service.ReturnResult(506, 20);
            }
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Monitor.settings")) {
            boolean enable = bundle.getBoolean("Enable");
            String pwd = bundle.getString("Password");
            // The Enable flag is passed as the integer 1 or 0.
            this.service.SetMonitoringPwd(enable ? 1 : 0,
                pwd);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Monitor.settings.require")) {
            // Replies with the stored allow flag and password. Enable is true only when
            // GetMonitoringAllow returns exactly 1.
            int allow = this.service.GetMonitoringAllow();
            String pwd = this.service.GetMonitoringPwd();
            Intent i = new Intent(
                "com.dorrorel.android.multicast.msg.Monitor.settings.require.reply");
            i.putExtra("Enable", allow == 1);
            i.putExtra("Password", pwd);
            // setPackage limits the reply, which carries the password, to receivers in this app's
            // own package.
            i.setPackage(this.service.getPackageName());
            this.service.sendBroadcast(i);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.account.query")) {
            // ignored
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.choose.features")) {
            // ignored
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.return.menu")) {
            // ignored
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.register")) {
            // The network type comes from appState, not from the intent; all other registration
            // fields come from the bundle.
            int type = this.service.appState.getNetworkType();
            String name = bundle.getString("Name");
            String pwd = bundle.getString("Password");
            String email = bundle.getString("Email");
            String mobile = bundle.getString("Mobile");
            String sn = bundle.getString("SN");
            String ip = bundle.getString("IP");
            new RegisterThread(this, name, pwd, email,
                mobile, sn, type, ip).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.register.directlogin")) {
            // Direct login sets LOGINNING without the guard used by the login branch. "Network"
            // defaults to 2 when absent, and directLogin marks these params for the
            // DirectLoginThread path.
            this.service.appState.connectionState = ConnectionState.LOGINNING;
            this.service.loginParams = LoginParams.create();
            this.service.loginParams.userName = bundle
                .getString("Tv2tel");
            this.service.loginParams.password = bundle
                .getString("Password");
            this.service.loginParams.network = bundle
                .getInt("Network", 2);
            this.service.loginParams.bind = bundle
                .getBoolean("Bind");
            this.service.loginParams.directLogin = true;
            new DirectLoginThread(this).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.login.cancel")) {
            // The state becomes LOGINCANCEL before the cancel thread starts, so a login that
            // checks the state can see the cancellation. The thread is kept in a service field.
            this.service.removeStickyBroadcast(intent);
            this.service.appState.connectionState = ConnectionState.LOGINCANCEL;
            this.service.loginCancelThread = new LoginCancelThread(this);
            this.service.loginCancelThread.start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.change.password")) {
            String oldPwd = bundle.getString("OldPassword");
            String newPwd = bundle.getString("NewPassword");
            this.service.ChangePwd(oldPwd, newPwd);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.modify.profile")) {
            // The profile arrives as a string array and is handed over unchanged.
            String[] prof = bundle.getStringArray("Profile");
            this.service.ChangeInfo(prof);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.background")) {
            // Rebuilds the single service notification from current state. The title is the app
            // name, followed by the display name in parentheses, or else by the formatted account
            // number, or else by nothing.
            this.service.removeStickyBroadcast(intent);
            String userId = "";
            String userDisplayName = "";
            if (this.service.appState.account != null) {
                if (this.service.appState.account.number != null)
                    userId = AccountCrypto.formatId(this.service.appState.account.number);
                if (this.service.appState.account.displayName != null)
                    userDisplayName = this.service.appState.account.displayName;
            }
            String title = this.service.getString(R.string.app_name);
            if (userDisplayName.length() != 0)
                title += "(" + userDisplayName + ")";
            else if (userId.length() != 0)
                title += "(" + userId + ")";
            // Any of the three not-connected states (OFFLINE, LOGINNING, LOGINCANCEL) starts from
            // the offline icon; all others start from the avatar.
            int icon = this.service.appState.connectionState == ConnectionState.OFFLINE
                || this.service.appState.connectionState == ConnectionState.LOGINNING
                || this.service.appState.connectionState == ConnectionState.LOGINCANCEL ? R.drawable.offline
                : R.drawable.avatar;
            // Total unread over all conversations; counts of 2 and 3 give 5.
            int unreadNumber = 0;
            for (int unread : this.service.appState.unreadCounts.values()) {
                unreadNumber += unread;
            }
            String message = this.service.getString(R.string.app_name);
            // notify starts true and is ANDed with notifyEnabled whenever an incoming, missed,
            // unread or state case applies. If none applies it stays true whatever notifyEnabled
            // is.
            boolean notify = true;
            // An Incoming extra fixes both message and icon and skips all the selection in the
            // else branch.
            if (intent.hasExtra("Incoming")) {
                message = this.service.getString(R.string.NotificationTitleIncomingCall);
                notify = notify & this.service.appState.notifyEnabled;
                icon = R.drawable.incoming;
            } else {
                // Message choice: Missed wins over Unread, and Unread is used only when the total
                // is above zero; otherwise the message stays the app name.
                if (intent.hasExtra("Missed")) {
                    message = this.service.getString(R.string.NotificationTitleMissedCall,
                        this.service.appState.missedCallCount);
                    notify = notify & this.service.appState.notifyEnabled;
                } else if (intent.hasExtra("Unread")
                    && unreadNumber > 0) {
                    message = this.service.getString(R.string.NotificationTitleNewMessage,
                        unreadNumber);
                    notify = notify & this.service.appState.notifyEnabled;
                }
                // Icon choice is separate from the message choice and follows this priority:
                // incoming-call state, then unread and missed together, then missed only, then
                // unread only. Unread 5 with missed 0 gives the message icon.
                if (this.service.appState.connectionState == ConnectionState.INCOMINGCALL) {
                    notify = notify & this.service.appState.notifyEnabled;
                    icon = R.drawable.incoming;
                } else if (unreadNumber > 0 && this.service.appState.missedCallCount > 0) {
                    icon = R.drawable.message_missed;
                    notify = notify & this.service.appState.notifyEnabled;
                } else if (this.service.appState.missedCallCount > 0) {
                    icon = R.drawable.missed;
                    notify = notify & this.service.appState.notifyEnabled;
                } else if (unreadNumber > 0) {
                    icon = R.drawable.message;
                    notify = notify & this.service.appState.notifyEnabled;
                }
            }
            // The description shows offline text for the three not-connected states and the peer
            // number during INCOMINGCALL. Otherwise it shows the unread total and the missed
            // count.
            String description = this.service.appState.connectionState == ConnectionState.OFFLINE
                || this.service.appState.connectionState == ConnectionState.LOGINNING
                || this.service.appState.connectionState == ConnectionState.LOGINCANCEL ? this.service
                .getString(R.string.StatusOffline)
                : this.service.appState.connectionState == ConnectionState.INCOMINGCALL ? this.service
                    .getString(
                        R.string.NotificationMessageIncomingCall,
                        CallManager.getInstance().peerNumber)
                    : this.service.getString(
                        R.string.NotificationMessageGeneral, unreadNumber,
                        this.service.appState.missedCallCount);
            // Always id 0; icon, message, title, description and the notify flag are all computed
            // above.
            this.service.showNotification(0, icon, message, title,
                description, notify);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.foreground")) {
            DebugLog.debug("INTERACTION", "" + this.service.appState.connectionState);
            // Restarts the incoming-call screen when state says INCOMINGCALL, no call is active
            // and the sender did not add "incoming" (lowercase, unlike the background branch's
            // "Incoming").
            if (this.service.appState.connectionState == ConnectionState.INCOMINGCALL
                && !intent.hasExtra("incoming")
                && !CallManager.getInstance().isCallActive())
                this.service.startIncomingCall();
            // A reconnect starts only when one is pending and allowed, and the sender did not add
            // the "reconnect" extra.
            if (this.service.appState.reconnecting && this.service.appState.reconnectAllowed
                && !intent.hasExtra("reconnect"))
                this.service.reconnect();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.calllog")) {
            // A call-log change only asks the background branch to refresh the notification.
            this.service
                .sendBroadcast(new Intent(
                    "com.dorrorel.android.multicast.msg.background"));
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.message.send")) {
            String message = bundle.getString("Message");
            String to = bundle.getString("To");
            DebugLog.debug("INTERACTION", "Message " + message + ", To "
                + to);
            // Sending runs on its own thread with the raw text and target.
            new MessageSendThread(this, to, message).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.bind.mobile")) {
            String mobile = bundle.getString("Mobile");
            DebugLog.debug("INTERACTION", "mobile:" + mobile);
            this.service.MobileBind(mobile);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.notification")) {
            // Records the top activity before StartActivity is launched. activity stays null when
            // there is no process info.
            ActivityManager.RunningAppProcessInfo top = this.service.appState.getProcessInfo();
            ComponentName activity = null;
            if (top != null)
                activity = this.service.appState.getTopActivity(top);
            Intent launcher = new Intent(
                "android.intent.action.MAIN");
            launcher.setClass(this.service,
                StartActivity.class);
            launcher
                .addCategory("android.intent.category.LAUNCHER");
            // The start comes from a Service context, and Android requires FLAG_ACTIVITY_NEW_TASK
            // for starting an activity outside an activity.
            launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.service.startActivity(launcher);
            Intent response = new Intent(
                "com.dorrorel.android.multicast.msg.notification.response");
            response.putExtra("Name", activity);
            // The response is sticky, so a receiver registered after it is sent, such as one in
            // the launched activity, still gets the earlier top activity under "Name".
            this.service.sendStickyBroadcast(response);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.modify.mobile")) {
            String newmobile = bundle.getString("Mobile");
            DebugLog.debug("INTERACTION", "mobile:" + newmobile);
            this.service.Modifybindmobile(newmobile);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.delete.mobile")) {
            this.service.Deletebindmobile();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.file.send")) {
            String filePath = intent.getStringExtra("Path");
            String userId = intent.getStringExtra("Contact");
            // Only the last path element is sent as the name: "/sdcard/a/b.txt" gives "b.txt".
            String fileName = new File(filePath).getName();
            new FileSendThread(this, userId,
                filePath, fileName).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.file.reject.self")) {
            // Rejects the incoming transfer, marks its record with status 0, clears currentFile,
            // and asks views to refresh even when no file was current.
            this.service.FileReject();
            if (this.service.appState.currentFile != null) {
                FileTransferNotifier.setStatus(
                    this.service,
                    this.service.appState.currentFile.getId(), 0);
                this.service.appState.currentFile = null;
            }
            this.service
                .sendBroadcast(new Intent(
                    "com.dorrorel.android.multicast.msg.message.refresh"));
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.file.accept.self")) {
            // Acts only when a transfer is pending. The transfer is opened with the sender number
            // and size taken from the service before agreeing, and the chosen path is then saved
            // on the file's record.
            if (this.service.appState.currentFile != null) {
                String path = intent.getStringExtra("Path");
                this.service.openFileTransfer(
                    this.service.FileGetRcvTel(), path,
                    this.service.FileGetFileSize(), false);
                this.service.FileAgree(path);
                FileTransferNotifier.setPath(
                    this.service,
                    this.service.appState.currentFile.getId(), path);
            }
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.file.cancel.self")) {
            // Cancel uses the same status-0 and clear step as reject, but calls FileCancel.
            this.service.FileCancel();
            if (this.service.appState.currentFile != null) {
                FileTransferNotifier.setStatus(
                    this.service,
                    this.service.appState.currentFile.getId(), 0);
                this.service.appState.currentFile = null;
            }
            this.service
                .sendBroadcast(new Intent(
                    "com.dorrorel.android.multicast.msg.message.refresh"));
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.file.continue.reply")) {
            // "Result" defaults to 0 and is passed through unchanged.
            int result = intent.getIntExtra("Result", 0);
            this.service.FileContinue(result);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.multicast.join")) {
            String to = intent.getStringExtra("Target");
            String pwd = intent.getStringExtra("Pwd");
            // The join runs on a thread while openMonitor is called at once, without waiting for
            // the join to finish.
            new MulticastJoinThread(this, to, pwd).start();
            this.service.openMonitor();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.multicast.start")) {
            String pwd = intent.getStringExtra("Pwd");
            String serverIp = intent.getStringExtra("Server");
            String desc = intent.getStringExtra("Introduce");
            String title = intent.getStringExtra("Title");
            // The start thread and startMonitoredCamera are likewise launched together.
            new MulticastStartThread(this, title, pwd, desc, serverIp).start();
            this.service.startMonitoredCamera();
        } else if (action
            .equals("android.net.conn.CONNECTIVITY_CHANGE")
            || action.equals("android.net.wifi.STATE_CHANGE")) {
            // For any connectivity or Wi-Fi change while not OFFLINE, the service is sent
            // ReturnResult(22222, 2); when OFFLINE nothing happens.
            this.service.removeStickyBroadcast(intent);
            if (this.service.appState.connectionState != ConnectionState.OFFLINE) {
                this.service.ReturnResult(22222, 2);
            }
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.monitor.control.closer")) {
            // Control request 1 for closer and 2 for farther, each sent only while MONITORING.
            if (this.service.appState.connectionState == ConnectionState.MONITORING) {
                DebugLog.debug("INTERACTION", "request:closer!");
                this.service.ChangeControlState(1);
            }
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.monitor.control.farther")) {
            if (this.service.appState.connectionState == ConnectionState.MONITORING) {
                DebugLog.debug("INTERACTION", "request:farther!");
                this.service.ChangeControlState(2);
            }
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.freemode.lower.bandwith")) {
            // ignored
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.monitor.query.control")) {
            this.service.QueryControlAbility();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.monitor.set.control.reply")) {
            // "Ability" defaults to 0.
            int ability = intent.getIntExtra("Ability", 0);
            this.service.SetControlAbility(ability);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.reconnect")) {
            // A reconnect broadcast without the "now" extra does nothing here.
            if (intent.hasExtra("now"))
                this.service.reconnect();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.region.update")) {
            this.service.handler.post(this.service.statusUpdateRunnable);
            this.service.handler.post(this.service.statusUpdateRunnable);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.wakeup")) {
            // The partial wake lock is created once and reused. Each wakeup acquires it with a 60
            // 000 ms timeout, after which PowerManager releases it.
            if (this.service.wakeLock == null)
                this.service.wakeLock = this.service.powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "com.dorrorel.android");
            this.service.wakeLock.acquire(60 * 1000);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.update.contact")) {
            // Contact and group updates both refresh status through statusUpdateRunnable, while a
            // call-log update restarts the contact task.
            this.service.handler.post(this.service.statusUpdateRunnable);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.update.contact.group")) {
            this.service.handler.post(this.service.statusUpdateRunnable);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.update.calllog")) {
            this.service.handler.post(this.service.contactTaskRestarter);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.contact.import")) {
            // Shows a toast, then sets needImport in memory and also saves NeedImport=true in the
            // properties file.
            Toast.makeText(
                this.service.getApplicationContext(),
                R.string.ToastContactImportBackground,
                Toast.LENGTH_SHORT).show();
            this.service.appState.needImport = true;
            Properties p = PropertiesStore.load(
                this.service, "TV2TEL.props");
            p.setProperty("NeedImport", "true");
            PropertiesStore.save(this.service, p,
                "TV2TEL.props");
            // Only when contacts are loaded are local contacts queued, each once, as contains
            // prevents duplicates, and mapRetryRunnable posted. Otherwise only the flag is set.
            if (this.service.appState.contactsLoaded) {
                for (LocalContact contact : this.service.appState.localContacts) {
                    if (!this.service.appState.mapQueue.contains(contact))
                        this.service.appState.mapQueue.add(contact);
                }
                this.service.handler
                    .post(this.service.mapRetryRunnable);
            }
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.contact.import.finish")) {
            Toast.makeText(
                this.service.getApplicationContext(),
                R.string.ToastContactImportFinish,
                Toast.LENGTH_SHORT).show();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.conference.chair")) {
            String ip = intent.getStringExtra("TransIP");
            String pwd = intent.getStringExtra("Pwd");
            String desc = intent.getStringExtra("Introduce");
            String time = intent.getStringExtra("Time");
            String title = intent.getStringExtra("Title");
            // The conference info is stored before the chair thread starts, so the Video.invite
            // branch with IsStart can read title, password, time and introduction from
            // ConferenceManager.
            ConferenceManager.getInstance().setInfo(title,
                pwd, time, desc);
            new ConferenceChairThread(this, ip, title,
                pwd, desc).start();
            this.service.startConferenceAsChair();
            // The state becomes CONFERENCE only after the chair UI has been started.
            this.service.appState.connectionState = ConnectionState.CONFERENCE;
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.conference.join")) {
            String pwd = intent.getStringExtra("Pwd");
            String number = intent.getStringExtra("Number");
            DebugLog.debug("INTERACTION", "conf num = "
                + number);
            // Joining takes the chair's number and password; startConference runs without waiting
            // for the join thread.
            new ConferenceJoinThread(this, number, pwd).start();
            this.service.startConference();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Monitor.test")) {
            this.service.IofficeApplySpeak();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.stopspeak")) {
            this.service.IofficeCancelApplySpeak();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.forbidspeak")) {
            this.service.IofficeForbidSpeak();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.allowspeak")) {
            this.service.IofficeAllowSpeak();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.kickout")) {
            String kickoutNumber = intent.getStringExtra("VSirNum");
            this.service.IofficeKickout(kickoutNumber);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.chairmanleave")) {
            // The chair leaving returns the state to NORMAL and clears the stored conference info.
            // The joiner branch below keeps that info.
            this.service.appState.connectionState = ConnectionState.NORMAL;
            ConferenceManager.getInstance().clear();
            this.service.IofficeRelease();
            this.service.cancle();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.joinerleave")) {
            this.service.appState.connectionState = ConnectionState.NORMAL;
            this.service.IofficeRelease();
            this.service.cancle();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.closevideo")) {
            // IofficeRing codes as used here: 1 for closevideo, 2 for openvideo, 0 for hopespeak.
            this.service
                .IofficeRing(1);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.openvideo")) {
            this.service
                .IofficeRing(2);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.hopespeak")) {
            this.service.IofficeRing(0);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.message.send")) {
            // account must be set, since displayName is read directly.
            String officeMessage = bundle.getString("IofficeMessage");
            SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();
            // Wraps the text in an RTF document after the sender name and timestamp. Backslashes
            // are escaped before braces so the escapes added for braces are not doubled: "a{b}\c"
            // becomes "a\{b\}\\c".
            String officeChatStr = this.service.appState.account.displayName + "\u8bf4:  (" + formatter.format(curDate) + ")\n<the FontInfo>{\\rtf1\\ansi\\ansicpg936\\deff0\\deflang1033" +
            		"\\deflangfe2052{\\fonttbl{\\f0\\fswiss\\fcharset134 \\'cb\\'ce\\'cc\\'e5;}}\n{\\colortbl ;\\red0\\green0\\blue0;}\n" +
            		"\\viewkind4\\uc1\\pard\\cf1\\lang2052\\f0\\fs18 "+ officeMessage.replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}") + "\n\\par }";
            // The thread gets both the raw message and the formatted chat string.
            new OfficeMessageThread(this, officeMessage,
            		officeChatStr).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.connect")) {
            // "office" reads as false and "pda" as 1 when absent.
            boolean video = bundle.getBoolean("office");
            int officeType = bundle.getInt("pda",
                1);
            new OfficeConnectThread(this, video,
                officeType).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.inviteothers")) {
            String strMcuId = bundle.getString("VSirNum");
            new OfficeInviteThread(this, strMcuId).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Office.cancelothers")) {
            String strMcuId = bundle.getString("VSirNum");
            new OfficeCancelInviteThread(this, strMcuId)
                .start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Video.invite")) {
            // With IsStart the invite uses this account's number and the info stored by the
            // conference.chair branch; otherwise every field comes from the bundle.
            String admin = "", password = "", title = "", time = "", introduce = "";
            boolean isStart = bundle.getBoolean("IsStart");
            if (isStart) {
                admin = this.service.appState.account.number;
                title = ConferenceManager.getInstance().getTitle();
                password = ConferenceManager.getInstance().getPassword();
                time = ConferenceManager.getInstance().getTime();
                introduce = ConferenceManager.getInstance().getIntroduce();
            } else {
                admin = bundle.getString("Number");
                password = bundle.getString("Pwd");
                title = bundle.getString("Title");
                time = bundle.getString("Time");
                introduce = bundle.getString("Introduce");
            }
        	ArrayList<String> numberList = bundle.getStringArrayList("NumberList");
        	// Builds a '#'-separated invite: admin 100, title T, password p, time t and
        	// introduction i give "#invite#VIDEO#100#T#p#t#i#".
        	String inviteMessage = "#invite#" + "VIDEO#" + admin + "#" + title + "#" + password + "#" + time + "#" + introduce + "#";
        	new VideoInviteThread(this, numberList, inviteMessage).start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.chair")) {
            String ip = intent.getStringExtra("TransIP");
            String pwd = intent.getStringExtra("Pwd");
            String title = intent.getStringExtra("Title");
            String time = intent.getStringExtra("Time");
            String desc = intent.getStringExtra("Intro");
            // This branch reads the introduction from the "Intro" extra, not "Introduce", and
            // stores the info for the Audio.invite branch before the chair thread starts.
            AudioMeetingManager.getInstance().setInfo(title, pwd, time, desc);
            new AudioMeetingChairThread(this, title, pwd,
                desc, ip).start();
            this.service.startAudioMeetingAsChair();
            // The state becomes AUDIOMEETING after the chair UI is started.
            this.service.appState.connectionState = ConnectionState.AUDIOMEETING;
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.join")) {
            String pwd = intent.getStringExtra("Pwd");
            String number = intent.getStringExtra("Number");
            new AudioMeetingJoinThread(this, number,
                pwd).start();
            // The join thread and the UI start run together; the UI is told the chair's number.
            this.service.startAudioMeetingWithChair(number);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.connect")) {
        	// Connects using this account's own number and display name.
        	this.service.AudioMeetingConnect(this.service.appState.account.number,
                    this.service.appState.account.displayName);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.chairman.selfleave")) {
            // The chair leaving clears the stored meeting info; the joiner branch below does not.
            this.service.appState.connectionState = ConnectionState.NORMAL;
            AudioMeetingManager.getInstance().clear();
            this.service.AudioMeetingRelease();
            this.service.cancle();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.joiner.selfleave")) {
            this.service.appState.connectionState = ConnectionState.NORMAL;
            this.service.AudioMeetingRelease();
            this.service.cancle();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.forbidspeak")) {
            // Forbid and allow here apply to all participants; the forbidsomeonespeak and
            // allowsomeonespeak branches name one participant through "VSirNum".
            this.service.AudioMeetingForbidAllSpeak();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.allowspeak")) {
            this.service.AudioMeetingCancelForbidAllSpeak();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.kickout")) {
            String kickoutNumber = intent.getStringExtra("VSirNum");
            DebugLog.debug("INTERACTION", "VSirNum"
                + kickoutNumber);
            this.service.AudioMeetingKickout(kickoutNumber);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.forbidsomeonespeak")) {
            String selectedNumber = intent.getStringExtra("VSirNum");
            this.service.AudioMeetingForbidOneSpeak(selectedNumber);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.allowsomeonespeak")) {
            String selectedNumber = intent.getStringExtra("VSirNum");
            this.service
                .AudioMeetingCancelForbidOneSpeak(selectedNumber);
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.audiomeeting.send")) {
            String message = bundle
                .getString("AudioMeetingMessage");
            DebugLog.debug("INTERACTION", "AudioMeetingMessage:"
                + message);
            SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();
            // Unlike the office chat, the audio-meeting chat text is plain: name, timestamp,
            // newline, then the message without escaping.
            String chatText = this.service.appState.account.displayName + "\u8bf4:  ("
                + formatter.format(curDate) + ")\n" + message;

            new AudioMeetingMessageThread(this, message, chatText)
                .start();
        } else if (action
            .equals("com.dorrorel.android.multicast.msg.Audio.invite")) {
            // Same shape as Video.invite, but tagged AUDIO and filled from AudioMeetingManager; it
            // is sent through the same VideoInviteThread.
            String admin = "", password = "", title = "", time = "", introduce = "";
            boolean isStart = bundle.getBoolean("IsStart");
            if (isStart) {
                admin = this.service.appState.account.number;
                title = AudioMeetingManager.getInstance().getTitle();
                password = AudioMeetingManager.getInstance().getPassword();
                time = AudioMeetingManager.getInstance().getTime();
                introduce = AudioMeetingManager.getInstance().getIntroduce();
            } else {
                admin = bundle.getString("Number");
                password = bundle.getString("Pwd");
                title = bundle.getString("Title");
                time = bundle.getString("Time");
                introduce = bundle.getString("Introduce");
            }
        	ArrayList<String> numberList = bundle.getStringArrayList("NumberList");
        	String inviteMessage = "#invite#" + "AUDIO#" + admin + "#" + title + "#" + password + "#" + time + "#" + introduce + "#";
        	new VideoInviteThread(this, numberList, inviteMessage).start();
        } else if (action.equals("com.dorrorel.android.multicast.msg.bind.account")) {
			// "Type" reads as 0 when absent, here and in the modify and delete branches.
			String account = bundle.getString("Account");
			int accounttype = bundle.getInt("Type");
			DebugLog.debug("INTERACTION", "bind account:" + account);
			DebugLog.debug("INTERACTION", "bind type:" + accounttype);
			this.service.AccountBind(account, accounttype);
		} else if (action.equals("com.dorrorel.android.multicast.msg.query.account")) {
			// Asks the service for the current account bindings; no extras are read.
			this.service.QueryBindAccount();
		} else if (action.equals("com.dorrorel.android.multicast.msg.modify.account")) {
			// Both the old and new account are passed with the type so the service can replace the
			// existing binding.
			String oldaccount = bundle.getString("oldAccount");
			String newaccount = bundle.getString("newAccount");
			int accounttype = bundle.getInt("Type");
			DebugLog.debug("INTERACTION", "bind oldAccount:" + oldaccount);
			DebugLog.debug("INTERACTION", "bind newAccount:" + newaccount);
			DebugLog.debug("INTERACTION", "bind accounttype:" + accounttype);
			this.service.ModifyBindAccount(oldaccount, newaccount, accounttype);
		} else if (action.equals("com.dorrorel.android.multicast.msg.delete.account")) {
			String account = bundle.getString("Account");
			int accounttype = bundle.getInt("Type");
			this.service.DeleteBindAccount(account, accounttype);
		}
    }
}
