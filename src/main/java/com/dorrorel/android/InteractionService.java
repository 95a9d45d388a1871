/*
 * Runs the app's long-lived background service: it hosts the native-library bindings and turns app
 * broadcasts and native results into activity launches, notifications, ringtones and vibration.
 * onCreate wires everything up in order: the shared GlobalData application object, a repeating
 * wake-up alarm, a held Wi-Fi lock, content observers, the broadcast receiver and the restarter
 * runnables. It then starts auto-login by sending itself the login broadcast. InteractionReceiver
 * receives the permission-guarded actions and calls back into the public methods here, while the
 * Runnable fields are posted to one main-thread Handler. onDestroy cancels the alarm, releases the
 * lock, unregisters, clears the handler and hands further teardown to a ReleaseThread.
 */
package com.dorrorel.android;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AsyncPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.Contacts;
import android.provider.ContactsContract;

import com.dorrorel.android.async.BaseTask;
import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.CpuStats;
import com.dorrorel.android.util.DebugLog;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.PropertiesStore;

import java.io.File;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The suppression lets calls to APIs newer than the minimum SDK compile; onCreate checks the SDK
 * level at run time only for the contacts observer.
 */
@SuppressLint("NewApi")
public class InteractionService extends Service
{
    Thread loginThread;
    Thread loginCancelThread;
    private Vibrator vibrator;
    private AsyncPlayer ringPlayer;

    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;

    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;
    private KeyguardManager keyguardManager;

    private WifiManager wifiManager;
    private WifiManager.WifiLock wifiLock;

    private NotificationManager notificationManager;
    private Notification notification;

    boolean ready;

    LoginParams loginParams;

    boolean[] callWaitLock;
    boolean[] transferResult;
    boolean bindPending;

    // 运行期全局数据
    GlobalData globalData;
    /**
     * All three names point at the same GlobalData object as globalData once onCreate has run, and
     * are null before then.
     */
    GlobalData appData, appState, state;

    // 登陆任务
    LoginTask loginTask;

    // 服务器检测任务
    ServerTask serverTask;
    CheckNetworkTask checkNetworkTask;
    ContactLoadTask contactLoadTask;
    BaseTask uploadTask, downloadTask;

    /**
     * Each runnable is built once and bound to this service; keeping a single instance lets
     * handler.removeCallbacks find and drop a pending post of it.
     */
    Runnable loginTaskRestarter = new  LoginTaskRestarter(this);

    Runnable taskRestarter = new TaskRestarter(this);

    Runnable checkTaskRestarter = new CheckTaskRestarter(this);

    Runnable contactTaskRestarter = new ContactTaskRestarter(this);

    /**
     * Created during construction, so it is bound to the main thread's looper; every runnable
     * posted here runs on the main thread, one at a time.
     */
    Handler handler = new Handler();

    Object lock = new Object();

    /**
     * Stays null until registerActions runs from onCreate; onDestroy unregisters this same
     * instance.
     */
    private InteractionReceiver interactionReceiver = null;

    static {
        // Loaded once when the class initialises, before any native method below can be called; a
        // library that can't be found throws UnsatisfiedLinkError and the service class becomes
        // unusable.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("test");
        System.loadLibrary("iOffice");
        System.loadLibrary("AudioMeeting");
    }

    /**
     * Reads the peer number from the CallManager singleton at launch time, so the activity gets a
     * snapshot; later changes to peerNumber don't reach it.
     */
    public void startIncomingCall() {

        String number = CallManager.getInstance().peerNumber;

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("callerId", number);
        intent.putExtras(bundle);
        intent.setClass(this, IncomingCallActivity.class);
        // NEW_TASK is required because a Service has no task of its own to start an activity into;
        // CLEAR_TOP reuses an existing instance by finishing what sits above it, and
        // NO_USER_ACTION keeps onUserLeaveHint from firing in the activity being left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    /**
     * Unlike the incoming case, this also forwards CallManager's audioOnly flag under "Audio", so
     * the outgoing screen knows whether to offer video.
     */
    public void startOutgoingCall() {

        String number = CallManager.getInstance().peerNumber;

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("calleeId", number);
        bundle.putBoolean("Audio", CallManager.getInstance().audioOnly);
        intent.putExtras(bundle);
        intent.setClass(this, OutgoingCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    /**
     * Gathers number, audio-only, message support and debug flags through CallManager accessors
     * and passes them as extras; all four values are read at the moment of the call.
     */
    public void startPhonecall() {

        String number = CallManager.getInstance().getNumber();
        boolean audioOnly = CallManager.getInstance().isAudio();
        boolean supportMessage = CallManager.getInstance().isMessageSupported();
        boolean isDebug = CallManager.getInstance().debug;

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("Number", number);
        bundle.putBoolean("Audio", audioOnly);
        bundle.putBoolean("Message", supportMessage);
        bundle.putBoolean("Debug", isDebug);
        intent.putExtras(bundle);
        intent.setClass(this, PhonecallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    public void onIdle() {

    }

    /**
     * Sends an empty Bundle, so StartActivity gets no extras and must rely on its own state.
     */
    public void openStartActivity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setClass(this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    /**
     * Shorthand for a badge number of 0 and an ongoing (sticky) notification.
     */
    public void showNotification(int notificationId, int iconId, String ticker, String title, String text)
    {
        showNotification(notificationId, iconId, ticker, title, text, 0, true);
    }

    public void showNotification(int notificationId, int iconId, String ticker, String title, String text, boolean onGoing)
    {
        showNotification(notificationId, iconId, ticker, title, text, 0, onGoing);
    }

    /**
     * The single Notification object is created once and then mutated on every call, so any field
     * not set here keeps its value from the previous call.
     */
    public void showNotification(int notificationId, int iconId, String ticker, String title, String text, int number, boolean onGoing)
    {
        if (notification == null)
        {
            notification = new Notification();
        }

        //设置收缩状态下的图标，标题，文本
        Intent intent = new Intent("com.dorrorel.android.multicast.msg.notification");
        // Tapping the notification sends the "notification" action broadcast, which
        // registerActions also subscribes to, so taps are handled by InteractionReceiver rather
        // than by opening an activity directly.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        notification.icon = iconId;

        // A null ticker keeps whatever ticker was shown last; the app name is used only if no
        // ticker has ever been set.
        if (ticker != null)
        {
            notification.tickerText = ticker;
        }
        else if (notification.tickerText == null)
        {
            notification.tickerText = getString(R.string.app_name);
        }

        notification.number = number;
        notification.setLatestEventInfo(this, title, text, contentIntent);

        // The ongoing flag is both set and cleared explicitly because the Notification is reused;
        // without the clear branch a once-ongoing notification would stay ongoing.
        if (onGoing)
        {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        }
        else
        {
            notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        }

        notification.when = System.currentTimeMillis();

        // When the user has turned ongoing notifications off, an ongoing request removes any
        // notification with that id instead of posting it; non-ongoing ones are always posted.
        if (!globalData.showOngoingNotification && onGoing)
        {
            notificationManager.cancel(notificationId);
        }
        else
        {
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Builds one IntentFilter covering every command action plus the system Wi-Fi and connectivity
     * changes, all delivered to a single InteractionReceiver.
     */
    public void registerActions()
    {
        interactionReceiver = new InteractionReceiver(this);

        IntentFilter intentFilter = new IntentFilter();

        // 接收本地区域设置更改的消息
        intentFilter.addAction("com.dorrorel.android.multicast.msg.locale");

        // 接收登录广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.login");

        //接收外部电话拨号广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.dial");

        //接收登出广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.logout");

        //接收通话建立广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.call.accept");

        //接收通话关闭广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.talk.end");

        //接受自身挂电话广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.talk.hangup");

        //接收监控到广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Monitor");

        //接收被监控结束的广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Monitor.end");

        //接收自身挂断监控关的广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Monitor.hangup");

        //监控设置
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Monitor.settings");

        //请求监控设置
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Monitor.settings.require");

        //查询帐号列表
        intentFilter.addAction("com.dorrorel.android.multicast.msg.account.query");

        //接收注册联系中心的广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.register");

        //接收直接登录联系中心的广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.register.directlogin");

        //接收退出登录广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.login.cancel");

        //接收修改密码
        intentFilter.addAction("com.dorrorel.android.multicast.msg.change.password");

        //接收修改资料
        intentFilter.addAction("com.dorrorel.android.multicast.msg.modify.profile");

        // Background and foreground broadcasts carry no comment of their own; onCreate sends the
        // background one as a sticky broadcast right after startup.
        intentFilter.addAction("com.dorrorel.android.multicast.msg.background");

        intentFilter.addAction("com.dorrorel.android.multicast.msg.foreground");

        intentFilter.addAction("com.dorrorel.android.multicast.msg.calllog");

        //发送文本消息
        intentFilter.addAction("com.dorrorel.android.multicast.msg.message.send");
        //发送绑定手机广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.bind.mobile");
        // Same action that the notification's PendingIntent fires, which is how notification taps
        // reach the receiver.
        intentFilter.addAction("com.dorrorel.android.multicast.msg.notification");
        //发送删除手机广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.delete.mobile");
        //发送修改手机广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.modify.mobile");

        //文件传输操作
        intentFilter.addAction("com.dorrorel.android.multicast.msg.file.send");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.file.accept.self");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.file.reject.self");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.file.cancel.self");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.file.continue.reply");

        // 组播通话
        intentFilter.addAction("com.dorrorel.android.multicast.msg.multicast.join");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.multicast.start");

        // System broadcasts, so the receiver learns of Wi-Fi and general connectivity changes
        // alongside app commands.
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // 近端控制视频大小
        intentFilter.addAction("com.dorrorel.android.multicast.msg.monitor.control.closer");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.monitor.control.farther");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.freemode.lower.bandwith");

        // 远端控制视频大小
        intentFilter.addAction("com.dorrorel.android.multicast.msg.monitor.query.control");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.monitor.set.control.reply");

        // 接收重连的广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.reconnect");

        // 接收地区信息更新的广播
        intentFilter.addAction("com.dorrorel.android.multicast.msg.region.update");

        // Fired by the repeating alarm that onCreate schedules every 150 seconds.
        intentFilter.addAction("com.dorrorel.android.multicast.msg.wakeup");

        // 更新联系人
        intentFilter.addAction("com.dorrorel.android.multicast.msg.update.contact");

        // 更新联系人分组
        intentFilter.addAction("com.dorrorel.android.multicast.msg.update.contact.group");

        // 获得通话记录
        intentFilter.addAction("com.dorrorel.android.multicast.msg.update.calllog");

        // 导入通讯录
        intentFilter.addAction("com.dorrorel.android.multicast.msg.contact.import");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.contact.import.finish");
    
	    // 视频会议
        intentFilter.addAction("com.dorrorel.android.multicast.msg.conference.chair");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.conference.join");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Monitor.test");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.forbidspeak");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.kickout");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.chairmanleave");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.joinerleave");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.hopespeak");	
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.closevideo");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.openvideo");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.stopspeak");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.allowspeak");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.message.send");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.connect");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.inviteothers");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.Office.cancelothers");
       	intentFilter.addAction("com.dorrorel.android.multicast.msg.Video.invite");
       	intentFilter.addAction("com.dorrorel.android.multicast.msg.Audio.invite");

		// 语音会议
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.chair");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.join");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.connect");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.chairman.selfleave");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.joiner.selfleave");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.forbidspeak");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.allowspeak");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.kickout");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.forbidsomeonespeak");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.allowsomeonespeak");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.kickoutsomeone");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.get.confereeinfo");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.audiomeeting.send");

        // bind the account
        intentFilter.addAction("com.dorrorel.android.multicast.msg.bind.account");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.query.account");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.delete.account");
        intentFilter.addAction("com.dorrorel.android.multicast.msg.modify.account");
        // Only senders holding the COMMAND permission can deliver these broadcasts; the null
        // scheduler means onReceive runs on the main thread.
        registerReceiver(interactionReceiver, intentFilter, "com.dorrorel.android.multicast.permission.COMMAND", null);
    }

    /**
     * Passes only the number from MonitorSession; openMonitor opens the same activity with no
     * extras at all.
     */
    public void startMonitor() {

        String number = MonitorSession.getInstance().getNumber();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("Number", number);
        intent.putExtras(bundle);
        intent.setClass(this, MonitorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    /**
     * Sends both the number and the camera index; startMonitoredCamera opens the same screen with
     * the camera only.
     */
    public void startMonitored() {
        String number = MonitorSession.getInstance().getNumber();
        int monitorId = MonitorSession.getInstance().camera;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("Number", number);
        bundle.putInt("Camera", monitorId);
        intent.putExtras(bundle);
        intent.setClass(this, MonitoredActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    public void openMonitor() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setClass(this, MonitorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    public void startMonitoredCamera() {
        int monitorId = MonitorSession.getInstance().camera;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("Camera", monitorId);
        intent.putExtras(bundle);
        intent.setClass(this, MonitoredActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    public native int FetchAttribute();

    /**
     * Each result is handled on a freshly started thread, so the caller returns at once. Two quick
     * calls can therefore run their CallbackRunnables at the same time and finish in either order.
     */
    public void ReturnResult(int sourceId, int result)
    {
        DebugLog.log("INTERACTION", String.format("ReturnResult(%d, %d)", sourceId, result));
        CallbackRunnable callbackRunnable = new CallbackRunnable(this, sourceId, result);
        Thread callbackThread = new Thread(callbackRunnable);
        callbackThread.start();
    }

    // 客户端拨号
    public native int CallPhone(String tel);

    // 设置监控密码
    public native void SetMonitoringPwd(int monitorId, String pwd);

    // 获取监控密码
    public native String GetMonitoringPwd();

    public native int GetMonitoringAllow();

    // 获得id
    public native int GetMonitorId();

    // 客户端发起监控
    public native int Monitoring(String tel, String password, int monitorId);

    // 是否允许多个摄像头
    public native void IsMultiMonitor(int isAllow);

    public native void CreateTransfer();

    // 取消
    public native int cancle();

    public native void CreateTextMsg(String content);

    public native void DecStatus(String Status);

    public native void CreateContact();

    // 发送通讯录
    public native void StMapNum(String map);

    // 获取通讯录
    public native String GetMapNum();

    public native String getRegNum();

    // 文件传输
    public native void FileTransfer(String tel, String fileName, String desFile);
    // 文件接收
    public native void FileContinue(int Len);

    public native int FileRemaininfo();

    public native String FileGetFileName();

    public native long FileGetFileSize();

    public native void FileAgree(String desFile);

    public native void FileReject();

    public native void FileCancel();

    public native String FileGetRcvTel();

    // relogin
    public native void RegNew(String[] regServer, int RegPort, String userName, int network);

    public native void ConnectOflServer();
    // ModifyBindAccount
    public native void ModifyBindAccount(String sOldAccount, String sNewAccount, int iType);
    // DeleteBindAccount
    public native void DeleteBindAccount(String sAccount, int iType);
    // AccountBind
    public native void AccountBind(String sAccount, int iType);
    // GetBindedAccount
    public native String GetBindedAccount(int nIndex);
    // GetBindedCount
    public native int GetBindedCount();
    // GetBindedType
    public native int GetBindedType(int nIndex);
    // QueryBindAccount
    public native void QueryBindAccount();
    // GetMsgSendTvnum
    public native String GetMsgSendTvnum();

    public native void UpdateDisplay(String sDisplay);

    public native void DirectLoginExten(int ux200_flag);

    public native int loginExten(
        String  sUserName,
        String  sPassword,
        int     nPortNum,
        int     nSin,
        String  sIpAddress,
        int     nExtensionNumber,
        int     iNetType);

    public native int loginout();
         // Query mobile
    public native void Deletebindmobile();
    public native void MobileBind(String mobile);
    public native void querybindmob();
    public native void Modifybindmobile(String Mobile);

    // 切换服务器
    public native void addServer(String serverIp);
    // 切换服务器
    public native void clearServer();
    // 切换服务器
    public native void addOflServer(String serverIp);
    // 切换服务器
    public native void clearOflServer();

    // 发送短消息
    public native void SendTextMsgExten(String id, String msg, int numtype, int msgType);

    public native int GetMsgTotalNum();

    public native String[] GetClientInfo();

    public native void UpdateCapability();

    public native int GetCapability();

    // 启动监听
    public native int beginLisent();

    // 获取呼入电话号码
    public native String getIncomingNum();

    // mor获取呼入电话号码
    public native String getMorNum();

    public native int SetControlAbility(int nAbility);
    // 获取收到的文本信息
    public native String GetMsgContext();
    // 获取收到文本信息的时间
    public native String GetMsgTime();
    // 获取绑定号码
    public native String getbindnumber();

    public native void setSimStrict(int nValue);
    // GetLoginIp IP
    public native String GetLoginIp();

    public native void ChangeInfo(String[] name);

    public native void QueryControlAbility();

    public native String[] IofficeGetWordMsg();

    public native void ChangePwd(String oldpassword, String newpassword);

    public native void ChangeControlState(int Nstate);

    public native String[] IofficeGetKtvInfo();

    public native int IofficeConnect(String szMasterNum, String Pwd, boolean bIsForbidSpeak, int KtvSize);

    public native void QueryOflMsg();

    public native int IofficeRing(int flag);

    public native int IofficeForbidSpeak();

    public native int IofficeAllowSpeak();

    public native int IofficeKickout(String leftnum);

    public native int IofficeSendWordMsg(String szGetWordCard, String szWord, int iType, String szTime, int flag);
    
    public native int IofficeCancelApplySpeak();
    
    public native int IofficeApplySpeak();
    
    public native int IofficeInviteSpeak(String szId);

    public native int IofficeCancelInviteSpeak(String szId);
    
    public native int IofficeInit();
    
    public native int IofficeMasterLogin(String ConferenceId, String ConferenceKey, String pSubject, String localUrl);
    
    public native int IofficeParticipateLogin(String MeetId, String MeetKey);
    
    public native void IofficeRelease();
    
    public native void IofficeReg();
    
    public native int[] IofficeGetSpeakerResolution();

    // 语音会议
    public native String[] AudioMeetingGetWordMsg();
    
    public native int AudioMeetingMasterLogin(String ConferenceId, String ConferenceKey, String pSubject, String localUrl);
    
    public native int AudioMeetingParticipateLogin(String MeetId, String MeetKey);

    public native void AudioMeetingRelease();
    
    public native int AudioMeetingSendWordMsg(String szGetWordCard, String szWord, int iType, String szTime, int flag);
    
    public native int AudioMeetingForbidAllSpeak();

    public native int AudioMeetingForbidOneSpeak(String szId);

    public native int AudioMeetingCancelForbidAllSpeak();
    
    public native int AudioMeetingCancelForbidOneSpeak(String szId);
    
    public native String[] AudioMeetingGetInfo();

    public native int AudioMeetingConnect(String ConferenceId, String ConferenceKey);

    public native int AudioMeetingKickout(String validId);

    // 根据CPU核数和频率确定性能等级，并按设置选择模式
    void updateCpuMode()
    {
        // The starting value of 3 is always overwritten by the core-count branches below.
        int cpuLevel = 3;
        int maxLevel = 0;

        // cpuMode 1, 2 or 3 caps the mode at that level; any other value leaves maxLevel at 0.
        switch (globalData.cpuMode)
        {
            case 1:
                maxLevel = 1;
                break;

            case 2:
                maxLevel = 2;
                break;

            case 3:
                maxLevel = 3;
                break;
        }

        int cores = CpuStats.getCoreCount();
        long freq = CpuStats.getMaxFrequency();

        // Three or more cores give level 4. Two cores give level 2 below a reported maximum of
        // 1400000 and level 3 at or above it. One core (or a non-positive count) gives level 1
        // above 900000 and level 0 otherwise. For example, 2 cores at 1200000 give level 2, and 1
        // core at 1000000 gives level 1.
        if (cores > 2)
        {
            cpuLevel = 4;
        }
        else if (cores > 1)
        {
            if (freq < 1400000)
            {
                cpuLevel = 2;
            }
            else
            {
                cpuLevel = 3;
            }
        }
        else
        {
            if (freq > 900000)
            {
                cpuLevel = 1;
            }
            else
            {
                cpuLevel = 0;
            }
        }

        DebugLog.log("INTERACTION", "commu cpulevel=" + cpuLevel);
        // The measured level and the user's cap are passed separately to the native side; this
        // method does not combine them.
        Jni jni = new Jni();
        jni.getCInt(cpuLevel);
        jni.SetMode(maxLevel);
    }

    /**
     * The L suffixes make the product a long: 30*24*60*60*1000 = 2,592,000,000 ms, which exceeds
     * int's maximum of 2,147,483,647 and would wrap if computed in int.
     */
    private static final long MONTH = 30 * 24 * 60L * 60L * 1000L;

    /**
     * With the flag false nothing happens. Otherwise the reminder fires once when no start time is
     * recorded yet, and again each time at least MONTH has passed since the last recorded time.
     */
    public void checkReminder(boolean updateMonitorReminder)
    {
        if (updateMonitorReminder)
        {
            // An oldTime of 0 means no time has been recorded; the current time is stored in
            // memory and in the props file so the 30-day count survives restarts.
            if (globalData.oldTime == 0)
            {
                // 没有时间记录，以当前时间为起始时间
                globalData.oldTime = System.currentTimeMillis();

                // 更新设置数据
                Properties prop = PropertiesStore.load(this, "TV2TEL.props");
                prop.setProperty("OldTime", String.valueOf(globalData.oldTime));
                PropertiesStore.save(this, prop, "TV2TEL.props");

                // 发出提示广播
                Intent intent = new Intent("com.dorrorel.android.multicast.msg.reminder");
                // Sticky, so a screen that registers for the reminder later still receives the
                // last one sent.
                sendStickyBroadcast(intent);
            }
            else
            {
                long currentTime = System.currentTimeMillis();
                // Example: with oldTime at T, a check at T + 2,592,000,000 ms fires and moves
                // oldTime to that moment; a check one millisecond earlier does nothing.
                if (currentTime - globalData.oldTime >= MONTH)
                {
                    // 更新最后提示时间
                    globalData.oldTime = currentTime;

                    // 更新设置数据
                    Properties prop = PropertiesStore.load(this, "TV2TEL.props");
                    prop.setProperty("OldTime", String.valueOf(globalData.oldTime));
                    PropertiesStore.save(this, prop, "TV2TEL.props");

                    // 发出提示广播
                    Intent intent = new Intent("com.dorrorel.android.multicast.msg.reminder");
                    sendStickyBroadcast(intent);
                }
            }
        }
    }

    /**
     * Builds an android.resource URI from the raw resource id, so the id must name a resource in
     * this app's package.
     */
    public synchronized void playRingtone(int soundId, boolean loop, int streamType)
    {
        Uri ringtone = Uri.parse("android.resource://" + getPackageName() + "/" + soundId);
        playRingtone(ringtone, loop, streamType);
    }

    public synchronized void playRingtone(Uri ringtone, boolean loop, int streamType)
    {
        // One AsyncPlayer is created lazily and shared; starting a new sound stops the one still
        // playing, so only one ringtone sounds at a time.
        if (ringPlayer == null)
        {
            ringPlayer = new AsyncPlayer("Ringer");
        }

        ringPlayer.play(this, ringtone, loop, streamType);
    }

    /**
     * Treats the string as a filesystem path and wraps it in a file URI.
     */
    public synchronized void playRingtone(String ringtone, boolean loop, int streamType)
    {
        Uri ringtoneUri = Uri.fromFile(new File(ringtone));
        playRingtone(ringtoneUri, loop, streamType);
    }

    /**
     * Leaves ringPlayer in place so the next playRingtone reuses it; only onDestroy sets it to
     * null.
     */
    public synchronized void stopRingtone()
    {
        if (ringPlayer != null)
        {
            ringPlayer.stop();
        }
    }

    /**
     * Any running pattern is cancelled first so the new one replaces it. A repeat of -1 plays the
     * pattern once; otherwise it is the index in pattern to loop from.
     */
    public synchronized void vibrate(long[] pattern, int repeat)
    {
        if (vibrator == null)
        {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }

        vibrator.cancel();
        vibrator.vibrate(pattern, repeat);
    }

    public synchronized void stopVibrator()
    {
        if (vibrator != null)
        {
            vibrator.cancel();
        }
    }

    public native String step(int param1, int  param2);

    /**
     * Shown only while the connection state is NORMAL; in any other state the invite text is
     * silently ignored.
     */
    public void showInvite(String text)
    {
        if (globalData.connectionState == ConnectionState.NORMAL)
        {
            // Expects exactly six '#'-separated fields after "#invite#", closed by a trailing '#'.
            // For example, "#invite#1#8001#Weekly#x#10:00#Hi#" yields Type "1", Number "8001",
            // Title "Weekly", Pwd "x", Time "10:00" and Introduce "Hi". A seventh segment ends up
            // inside Introduce, because the lazy groups stretch to satisfy the end anchor.
            String pattern = "^#invite#(.*?)#(.*?)#(.*?)#(.*?)#(.*?)#(.*?)#$";
            Pattern r = Pattern.compile(pattern);
            Intent intent = new Intent();

            Bundle bundle = new Bundle();
            Matcher m = r.matcher(text);

            // When the text does not match, the intent still goes out below, but with no extras.
            if (m.matches())
            {
                bundle.putString("Type", m.group(1));
                bundle.putString("Number", m.group(2));
                bundle.putString("Title", m.group(3));
                bundle.putString("Pwd", m.group(4));
                bundle.putString("Time", m.group(5));
                bundle.putString("Introduce", m.group(6));

                intent.putExtras(bundle);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.setClass(this, InviteActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind; the service runs only in the started state.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Must come first: every later step and most methods read globalData, and the three
        // aliases are set from it here.
        globalData = (GlobalData) getApplication();
        state = appState = appData = globalData;
        alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

        Intent wakeupIntent = new Intent("com.dorrorel.android.multicast.msg.wakeup");
        this.alarmIntent = PendingIntent.getBroadcast(this, 0, wakeupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The first wake-up broadcast fires 5 s from now and then every 150,000 ms (150 s).
        // RTC_WAKEUP wakes the device, and FLAG_UPDATE_CURRENT keeps reusing the same
        // PendingIntent, so onDestroy can cancel it.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000L, 150000L, this.alarmIntent);

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);

        wifiManager = (WifiManager)getSystemService(WIFI_SERVICE);
        // A full-mode Wi-Fi lock is held for the service's whole lifetime; onDestroy releases it,
        // keeping acquire and release balanced.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "VSir");
        wifiLock.acquire();

        // Posted runnables run only after onCreate returns, so the fields assigned further down,
        // such as notificationManager, are already set when they execute.
        handler.post(loginTaskRestarter);
        handler.post(taskRestarter);

        // One observer watches both the call log and the contacts phone table; API levels below 5
        // use the old Contacts provider.
        getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, false, contentObserver);

        if (Build.VERSION.SDK_INT < 5)
        {
            getContentResolver().registerContentObserver(Contacts.Phones.CONTENT_URI, false, contentObserver);
        }
        else
        {
            getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, false, contentObserver);
        }

        // CallManager receives the shared GlobalData before updateCpuMode and the receiver
        // registration, so later call handling can read it.
        CallManager.globalData = globalData;
        updateCpuMode();

        step(55, 0);

        // The receiver must be registered before the auto-login broadcast below, or that broadcast
        // would arrive with nothing here to handle it.
        registerActions();

        handler.post(localeUpdateRunnable);

        // 获取通知服务实例
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // 自动登录
        String userId = globalData.userId;
        String userPwd = globalData.userPassword;
        int network = globalData.network;
        // Auto-login needs both a non-empty stored id and a non-empty password; if either is
        // missing, nothing is sent and the user must log in manually.
        if (userId != null && userId.length() > 0 &&
            userPwd != null && userPwd.length() > 0)
        {
            globalData.account = new AccountInfo();
            globalData.account.number = userId;
            globalData.account.networkLevel = network;

            globalData.loginPrompted = true;

            // setPackage limits delivery to this app; the credentials travel in the extras to the
            // receiver registered just above.
            Intent intent = new Intent("com.dorrorel.android.multicast.msg.login").setPackage(getPackageName());
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            bundle.putString("userPwd", userPwd);
            bundle.putInt("network", network);
            intent.putExtras(bundle);
            sendBroadcast(intent);
        }

        Intent intentBackGround = new Intent("com.dorrorel.android.multicast.msg.background");
        // Sticky, so anything that later registers for the background action sees that the app
        // started in the background.
        sendStickyBroadcast(intentBackGround);

        handler.post(checkTaskRestarter);

        handler.post(contactTaskRestarter);
    }

    /**
     * Initialised with the other field initialisers during construction, so both objects already
     * exist when onCreate uses them, even though they are declared below it.
     */
    private Runnable localeUpdateRunnable = new LocaleUpdateRunnable(this);
    private ServiceContentObserver contentObserver = new ServiceContentObserver(this, null);

    @Override
    public void onDestroy()
    {
        // Undoes onCreate's setup: stop the repeating alarm, then release the Wi-Fi lock exactly
        // once, to match its single acquire.
        alarmManager.cancel(alarmIntent);
        wifiLock.release();
        
        unregisterReceiver(interactionReceiver);
        getContentResolver().unregisterContentObserver(contentObserver);

        super.onDestroy();

        notificationManager.cancelAll();
        // A null token removes every pending runnable and message, including the restarters and
        // the reconnect runnable.
        handler.removeCallbacksAndMessages(null);

        // Further release work runs on its own thread so onDestroy doesn't block on it.
        ReleaseThread releaseThread = new ReleaseThread(this);
        releaseThread.start();
        stopRingtone();
        stopVibrator();

        // Stopping and clearing the player here means a later playRingtone on this instance would
        // create a new AsyncPlayer.
        if (ringPlayer != null)
        {
            ringPlayer.stop();
            ringPlayer = null;
        }

        globalData.release();

        // Posted after removeCallbacksAndMessages, so it is not wiped by that call and runs about
        // one second later.
        handler.postDelayed(new ServiceHandlerRunnable(this), 1000);
    }

    public native int realse();
    
    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
    }

    Runnable dialQueueRunnable = new DialQueueRunnable(this);
    Runnable popQueueRunnable = new PopQueueRunnable(this);

    Runnable queryStatusRunnable = new QueryStatusRunnable(this);
    Runnable statusQueueRunnable = new StatusQueueRunnable(this);
    Runnable requeueRunnable = new RequeueRunnable(this);
    Runnable mapRetryRunnable = new MapRetryRunnable(this);
    Runnable statusUpdateRunnable = new StatusUpdateRunnable(this);
    Runnable phoneStatusUpdateRunnable = new PhoneStatusUpdateRunnable(this);

    /**
     * reconnect drops any pending post of this exact instance before posting it again.
     */
    Runnable networkReconnectRunnable = new NetworkReconnectRunnable(this);

    public void showDisconnected()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setClass(this, DisconnectedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    public void showException()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setClass(this, ExceptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    public void showForceOffline()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.setClass(this, ForceOfflineActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    /**
     * Sender, file name and size are read from the native side when the screen is opened and
     * passed as a fixed snapshot.
     */
    public void showFileComing()
    {
        String sender = FileGetRcvTel();
        String fileName = FileGetFileName();
        long fileSize = FileGetFileSize();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("Sender",sender);
        bundle.putString("FileName",fileName);
        bundle.putLong("FileSize",fileSize);

        intent.putExtras(bundle);
        intent.setClass(this, FileComeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    /**
     * The same screen serves both directions; the Send flag tells it whether this side is the
     * sender.
     */
    public void openFileTransfer(String standardTelno,String filename,long filelen,boolean isSend)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("Contact",standardTelno);
        bundle.putString("FileName",filename);
        bundle.putLong("FileSize",filelen);
        bundle.putBoolean("Send",isSend);

        intent.putExtras(bundle);
        intent.setClass(this, FileTransferActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    Runnable ringTimeoutRunnable = new RingTimeoutRunnable(this);
    Runnable dialTimeoutRunnable = new DialTimeoutRunnable(this);
    
    public void startConferenceAsChair()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // elapsedRealtime is monotonic and counts time in sleep, so the activity gets a start time
        // that wall-clock changes do not shift.
        bundle.putLong("Time", SystemClock.elapsedRealtime());
        bundle.putBoolean("IsChairman", true);
        intent.putExtras(bundle);
        intent.setClass(this, ConferenceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    public void startConference()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("Time", SystemClock.elapsedRealtime());
        bundle.putBoolean("IsChairman", false);
        intent.putExtras(bundle);
        intent.setClass(this, ConferenceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }
    
    public void startAudioMeetingAsChair()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("Time", SystemClock.elapsedRealtime());
        bundle.putBoolean("IsChairman", true);
        intent.putExtras(bundle);
        intent.setClass(this, AudioMeetingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    /**
     * Same as the chair variant, but it marks this side as a participant and passes the chair's
     * number along.
     */
    public void startAudioMeetingWithChair(String chairNumber)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("Time", SystemClock.elapsedRealtime());
        bundle.putBoolean("IsChairman", false);
        bundle.putString("ChairNumber", chairNumber);
        intent.putExtras(bundle);
        intent.setClass(this, AudioMeetingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
    }

    Runnable contactLoadTaskRestarter = new ContactLoadTaskRestarter(this);

	/**
	 * Fallback list returned by both loaders below when no usable stored or fetched list is
	 * available.
	 */
	private static String defaultServers[] = {
        "203.0.113.10",
        "203.0.113.11",
        "203.0.113.12"
    };

    // 读取保存的服务器列表，没有则使用默认服务器列表
    static String[] loadServers(String userName)
    {
        // A null or zero-length result falls back to defaultServers. The fallback returns the
        // shared static array itself, so a caller that writes into it changes the defaults for
        // every later call.
        String[] servers = AccountCrypto.readArray(userName, "renew");
        if (servers == null || servers.length == 0)
        {
        	servers = defaultServers;
        }
        return servers;
    }

    // 下载服务器列表，没有则使用默认服务器列表
    static String[] fetchServerList(String url)
    {
        // Same fallback rule as loadServers: null or empty gives the shared defaultServers array.
        String[] servers = AccountCrypto.fetchList(url, "renew");
        if (servers == null || servers.length == 0)
        {
            servers = defaultServers;
        }
        return servers;
    }

    // 立即重连
    public void reconnect()
    {
        // Removing before posting collapses several quick reconnect requests into a single run on
        // the next handler turn.
        handler.removeCallbacks(networkReconnectRunnable);
        handler.post(networkReconnectRunnable);
    }

    // 免费模式变化，通知界面刷新
    public void applyFreeMode(boolean free)
    {
        // The parameter does not affect the broadcast; the same update action is sent whether free
        // mode was turned on or off.
        sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.freemode.update"));
    }

    final void submitFeedback(String message) {
    	// Each call starts its own thread, so several submissions can be in flight at once and the
    	// caller is never blocked.
    	FeedbackSubmitThread ft = new FeedbackSubmitThread(this, message);
    	ft.start();
    }
}
