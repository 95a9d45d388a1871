/*
 * Turns one numeric event code and its sub-code into app-state changes and Android broadcasts for
 * the service that posted it. run() switches on the code, and most cases first require a specific
 * sub-code: 20 for group events, 21 for audio meetings, 8 for calls, 9 for monitoring, 10 for text
 * messages, 7 for file transfers, 6 for media, 3 for mapping and status queries, 14 for
 * registration, and 1 or 5 for account results. A case whose sub-code does not match does nothing.
 * Matching cases read details through getters on the service, update the shared service.appData
 * fields such as connectionState, and post or cancel runnables on service.handler. The login, call
 * and transfer cases rely on objects the service set up earlier, chiefly loginTask, loginThread
 * and appData.currentFile.
 */
package com.dorrorel.android;

import android.app.ActivityManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.async.TaskStatus;
import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.ChatRecord;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.DebugLog;
import com.dorrorel.android.util.FileTransferNotifier;
import com.dorrorel.android.util.GlobalData;
import com.dorrorel.android.util.MessageType;
import com.dorrorel.android.util.PropertiesStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Each instance carries a single code and sub-code pair given at construction, and run() keeps no
 * other state, so running the same instance again would repeat every side effect. The instance is
 * also handed to DisconnectThread, ShutdownThread and ReconnectCheckRunnable further down.
 */
class CallbackRunnable implements Runnable {
  private static final String TAG = "INTERACTION";

  /**
   * Every case reads and writes through this reference: appData for shared state, handler for
   * timed runnables, and the service's own methods for sending broadcasts and fetching event
   * details.
   */
  final InteractionService service;
  /**
   * Neither field is final, and run() reads both when it executes rather than at construction, so
   * the values seen are whatever they hold at that moment.
   */
  int code, subCode;

  CallbackRunnable(InteractionService service, int code, int subCode) {
    this.service = service;
    this.code = code;
    this.subCode = subCode;
  }

  @Override
  public void run() {
    // Every event is logged with both numbers before dispatch, including codes that fall through
    // to the default case.
    DebugLog.info(TAG, String.format("CallbackRunnable(%d, %d)", code, subCode));
    // One intent and one bundle are built per run. Cases that send a reply set the action on this
    // intent and attach the bundle with putExtras. Cases that send nothing leave both unused.
    Intent mas = new Intent();
    Bundle bundle = new Bundle();

    // Unknown codes reach the default branch and are ignored. A known code whose sub-code does not
    // match is dropped the same way, because the sub-code check wraps the whole body of each case.
    switch (code) {
    // Codes 100 through 128 are discussion-group events and act only when subCode is 20. Most of
    // them just rebroadcast the event as a fixed action with no extras.
    case 100:
      // 讨论组添加新成员
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.add.people");
        service.sendBroadcast(mas);
      }
      break;
    case 101:
      // 讨论组删除成员
      if (subCode == 20){
        mas.setAction("com.dorrorel.android.multicast.msg.Office.joinerisleave");
        service.sendBroadcast(mas);
      }
      break;
    case 102:
      // 自己被踢
      if (subCode == 20)
      {
        // Being kicked ends the session locally, so connectionState returns to NORMAL before the
        // broadcast goes out and receivers already see the idle state. Cases 108 and 109 do the
        // same.
        service.appData.connectionState = ConnectionState.NORMAL;
        mas.setAction("com.dorrorel.android.multicast.msg.Office.kickedself");
        service.sendBroadcast(mas);
      }
      break;
    case 103:
      // 讨论组来电
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.ring");
        service.sendBroadcast(mas);
      }
      break;
    case 104:
      // 禁止发言
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.forbid.speak");
        service.sendBroadcast(mas);
      }
      break;
    case 105:
      // 允许发言
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.allow.speak");
        service.sendBroadcast(mas);
      }
      break;
    case 106:
      // 主持人开始发言
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.startspeak");
        // This result is sent sticky, like 109, 110, 111, 119 and 127, so a receiver registered
        // after the event still gets the last intent. The other group events are one-shot
        // broadcasts.
        service.sendStickyBroadcast(mas);
      }
      break;
    case 107:
      // 主持人结束发言
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.stop.speak");
        service.sendBroadcast(mas);
      }
      break;
    case 108:
      // 主持人退出离线
      if (subCode == 20)
      {
        service.appData.connectionState = ConnectionState.NORMAL;
        mas.setAction("com.dorrorel.android.multicast.msg.Office.chairmanisleave");
        service.sendBroadcast(mas);
      }
      break;
    case 109:
      // 主持人未登陆
      if (subCode == 20)
      {
        service.appData.connectionState = ConnectionState.NORMAL;
        mas.setAction("com.dorrorel.android.multicast.msg.Office.chairman.nologin");
        service.sendStickyBroadcast(mas);
      }
      break;
    case 110:
      // 主持人密码错误
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.password.wrong");
        service.sendStickyBroadcast(mas);
      }
      break;
    case 111:
      // 自己正在发言
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.selfspeak");
        service.sendStickyBroadcast(mas);
      }
      break;
    case 112:
      // 允许主持人发言
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.chairman.allowspeak");
        service.sendBroadcast(mas);
      }
      break;
    case 113:
      // 停止自己的发言
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.self.stopspeak");
        service.sendBroadcast(mas);
      }
      break;
    case 114:
      // 停止主持人发言
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.chairman.stopspeak");
        service.sendBroadcast(mas);
      }
      break;
    case 115:
      // 踢其他人
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.kickedother");
        service.sendBroadcast(mas);
      }
      break;
    case 116:
      // 其他人请求关闭视频
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.notice.closevideo");
        service.sendBroadcast(mas);
      }
      break;
    case 117:
      // 其他人请求打开视频
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.notice.openvideo");
        service.sendBroadcast(mas);
      }
      break;
    case 118:
      // 讨论组文字消息
      if (subCode == 20)
      {
        // The returned array is read by position, so it must hold at least four entries. They are
        // the sender number, nickname, text and flag, in that order, and are copied into the
        // OtherNum, Nick, Message and Flag extras.
        String[] ret = service.IofficeGetWordMsg();
        mas.setAction("com.dorrorel.android.multicast.msg.Office.message.rec");
        mas.putExtra("OtherNum", ret[0]);
        mas.putExtra("Nick", ret[1]);
        mas.putExtra("Message", ret[2]);
        mas.putExtra("Flag", ret[3]);
        service.sendBroadcast(mas);
      }
      break;
    case 119:
      // 讨论组监控视频
      if (subCode == 20)
      {
        DebugLog.info(TAG, "monitor.........");
        // The speaker resolution comes back as an array of at least two values. Both go out as the
        // Resolution and Resolution2 extras in a sticky broadcast, so a receiver registered later
        // can still read them.
        int[] video = service.IofficeGetSpeakerResolution();
        mas.setAction("com.dorrorel.android.multicast.msg.Office.resolution");
        mas.putExtra("Resolution", video[0]);
        mas.putExtra("Resolution2", video[1]);
        service.sendStickyBroadcast(mas);
      }
      break;
    case 120:
      // “邀请自己”请求回调
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.inviteself");
        service.sendBroadcast(mas);
      }
      break;
    case 121:
      // 取消邀请请求
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.cancelself");
        service.sendBroadcast(mas);
      }
      break;
    case 122:
      // “邀请他人”请求回调
      if (subCode == 20)
      {
        DebugLog.info(TAG, "OFFICE_INVITE_OTHER");
        mas.setAction("com.dorrorel.android.multicast.msg.Office.inviteother");
        service.sendBroadcast(mas);
      }
      break;
    case 123:
      // 取消邀请请求
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.cancelother");
        service.sendBroadcast(mas);
      }
      break;
    case 124:
      if (subCode == 20)
      {
        // The whole room array is attached under Info without checks, so its length and order are
        // whatever IofficeGetKtvInfo returns.
        String[] room = service.IofficeGetKtvInfo();
        mas.setAction("com.dorrorel.android.multicast.msg.Office.roominfo");
        mas.putExtra("Info", room);
        service.sendBroadcast(mas);
      }
      break;
    case 127:
      // This is printed before the sub-code check, so it appears even when the sticky broadcast is
      // skipped.
      System.out.println("NativeMessage.OFFICE_NUMBER_FULL");
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.number.full");
        service.sendStickyBroadcast(mas);
      }
      break;
    case 128:
      if (subCode == 20)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Office.leaveinvite");
        service.sendBroadcast(mas);
      }
      break;
    // Codes 200 through 215 are audio-meeting events and require subCode 21. Apart from 213 and
    // 214, they only rebroadcast the event as a fixed action.
    case 200:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.notice.kickself");
        service.sendBroadcast(mas);
      }
      break;
    case 201:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.notice.kickother");
        service.sendBroadcast(mas);
      }
      break;
    case 202:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.isforbid");
        service.sendBroadcast(mas);
      }
      break;
    case 203:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.isallow");
        service.sendBroadcast(mas);
      }
      break;
    case 204:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.forbid.someonespeak");
        service.sendBroadcast(mas);
      }
      break;
    case 205:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.allow.someonespeak");
        service.sendBroadcast(mas);
      }
      break;
    case 206:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.chairmanleave");
        service.sendBroadcast(mas);
      }
      break;
    case 207:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.chairman.nologin");
        service.sendBroadcast(mas);
      }
      break;
    case 208:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.password.wrong");
        service.sendBroadcast(mas);
      }
      break;
    case 209:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.someone.add");
        service.sendBroadcast(mas);
      }
      break;
    case 210:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.someone.leave");
        service.sendBroadcast(mas);
      }
      break;
    case 211:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.forbid.selfspeak");
        service.sendBroadcast(mas);
      }
      break;
    case 212:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.allow.selfspeak");
        service.sendBroadcast(mas);
      }
      break;
    case 213:
      //会议基本信息返回消息 
      if (subCode == 21)
      {
        DebugLog.info(TAG, "audiomeeting before......");
        // The log line reads entries 0 to 2, so AudioMeetingGetInfo must return at least three.
        // The full array travels as the AudioMeetingInfo extra.
        String[] array = service.AudioMeetingGetInfo();
        DebugLog.info(TAG, "audiomeeting after......");
        DebugLog.info(TAG, "audiomeeting......" + array[0] + " " + array[1] + " " + array[2]);
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.roominfo.ready");
        mas.putExtra("AudioMeetingInfo", array);
        service.sendBroadcast(mas);
      }
      break;
    case 214:
      //文字消息
      if (subCode == 21)
      {
        // This uses the same four-entry layout as the group text message in case 118, sent under a
        // different action.
        String[] ret = service.AudioMeetingGetWordMsg();
        DebugLog.info(TAG, "AudioMeetingMsg:" + "1" + ret[0] + "2 " + ret[1] + "3 " + ret[2] + "4 " + ret[3]);
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.rec");
        mas.putExtra("OtherNum", ret[0]);
        mas.putExtra("Nick", ret[1]);
        mas.putExtra("Message", ret[2]);
        mas.putExtra("Flag", ret[3]);
        service.sendBroadcast(mas);
      }
      break;
    case 215:
      if (subCode == 21)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.audiomeeting.number.full");
        service.sendBroadcast(mas);
      }
      break;
    // Registration results arrive on subCode 14. The numeric code itself goes out as result, so
    // one receiver can tell 503 from 504. Only 503 adds the Tv2tel extra, read from getRegNum.
    case 503:
    case 504:
      if (subCode == 14)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.register.reply");
        bundle.putInt("result", code);
        if (code == 503)
        {
          bundle.putString("Tv2tel", service.getRegNum());
        }
        mas.putExtras(bundle);
        service.sendBroadcast(mas);
      }
      break;
    // Ending a call or monitor first silences ringtone and vibration, broadcasts an account query
    // and calls UpdateCapability, whatever the sub-code. The branches after that decide which end
    // notice, if any, is sent.
    case 506:
      // 通话或监控结束
      service.stopRingtone();
      service.stopVibrator();
      service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.account.query"));
      service.UpdateCapability();
      // Three combinations are accepted: subCode 20 while MULTICAST, subCode 8 in any call state,
      // or subCode 9 in any monitor state. Anything else reaches the final else and breaks. In
      // that case connectionState stays as it was and nothing is broadcast, even though the sounds
      // were already stopped.
      if (subCode == 20 && service.appData.connectionState == ConnectionState.MULTICAST)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Monitor.end");
        service.IsMultiMonitor(0);
      } else if (subCode == 8 && (service.appData.connectionState == ConnectionState.CALLING || service.appData.connectionState == ConnectionState.DIALING || service.appData.connectionState == ConnectionState.DIALWAITING || service.appData.connectionState == ConnectionState.INCOMINGCALL)) {
        if (service.appData.connectionState == ConnectionState.DIALING
            || service.appData.connectionState == ConnectionState.DIALWAITING)
        {
          // While still dialing, the dial and ring timeouts are pending. Removing them keeps
          // either one from firing after the call has ended.
          service.handler.removeCallbacks(service.dialTimeoutRunnable);
          service.handler.removeCallbacks(service.ringTimeoutRunnable);
        } else if (service.appData.connectionState == ConnectionState.INCOMINGCALL)
        {
          // An incoming call that ends while CallManager still reports ringing is flagged with
          // Missed. This lets the talk.end receiver tell an unanswered call from a finished one.
          if (CallManager.getInstance().ringing) {
            mas.putExtra("Missed", true);
          }
        }
        mas.setAction("com.dorrorel.android.multicast.msg.talk.end");
      } else if (subCode == 9 && (service.appData.connectionState == ConnectionState.MONITORING || service.appData.connectionState == ConnectionState.MONITORED || service.appData.connectionState == ConnectionState.MONITORPREPARE)) {
        if (service.appData.connectionState == ConnectionState.MONITORPREPARE)
        {
          // In MONITORPREPARE the monitor never started, so the requester gets a Monitor.reply
          // carrying 506 as its result instead of a Monitor.end notice.
          mas.setAction("com.dorrorel.android.multicast.msg.Monitor.reply");
          bundle.putInt("result", code);
          mas.putExtras(bundle);
        } else
          mas.setAction("com.dorrorel.android.multicast.msg.Monitor.end");
      } else
        break;

      // This is the shared tail for the three accepted branches. The state returns to NORMAL,
      // result 506 is attached, and the action chosen above is sent.
      service.appData.connectionState = ConnectionState.NORMAL;
      bundle.putInt("result", code);
      mas.putExtras(bundle);
      service.sendBroadcast(mas);
      break;
    // These codes share one handler. Sub-codes 1 and 5 run the login path further down. Any other
    // sub-code goes through the special cases just below and then stops at the break after the
    // registration check.
    case 507:
    case 514:
    case 557:
    case 558:
    case 33333:
    case 50014:
      if (subCode != 1 && subCode != 5)
      {
        // A 507 on the call channel while dialing or preparing a monitor is handled as busy.
        // Sounds and timeouts are cleared, a sticky reply is sent, and both the call and monitor
        // sessions are torn down before the case returns.
        if (code == 507 && subCode == 8 && (service.appData.connectionState == ConnectionState.DIALING || service.appData.connectionState == ConnectionState.DIALWAITING || service.appData.connectionState == ConnectionState.MONITORPREPARE))
        {
          DebugLog.info(TAG, "507busy!");
          service.stopRingtone();
          service.stopVibrator();
          service.handler.removeCallbacks(service.dialTimeoutRunnable);
          service.handler.removeCallbacks(service.ringTimeoutRunnable);
          if (service.appData.connectionState == ConnectionState.DIALING
              || service.appData.connectionState == ConnectionState.DIALWAITING)
          {
            mas.setAction("com.dorrorel.android.multicast.msg.dial.reply");
            bundle.putInt("result", code);
          } else if (service.appData.connectionState == ConnectionState.MONITORPREPARE)
          {
            mas.setAction("com.dorrorel.android.multicast.msg.Monitor.reply");
            // The monitor requester receives 11035 instead of 507, the same result code that the
            // 11035 to 11038 case sends.
            bundle.putInt("result", 11035);
          }
          mas.putExtras(bundle);
          service.sendStickyBroadcast(mas);
          CallManager manager = CallManager.getInstance();
          // The state goes to NORMAL before the call manager is stopped. The call record is saved
          // after stop and before release.
          service.appData.connectionState = ConnectionState.NORMAL;
          manager.stop();
          manager.saveRecord(service);
          manager.release();

          // The monitor session is stopped and released here as well, whichever of the two
          // requests received the busy reply.
          MonitorSession session = MonitorSession.getInstance();
          session.stop();
          session.release();

          // This is posted rather than run, so the contact task restarts on the handler's thread
          // after this runnable returns.
          service.handler.post(service.contactTaskRestarter);
          break;
        }
        // A 33333 on subCode 2 is handled here, ahead of the sub-code 1/5 login path. When
        // getNetworkType is not -1, feedback is submitted with text from AccountCrypto.fetchText.
        // That call runs inline inside run, so the rest of this case waits for it.
        if (code == 33333 && subCode == 2)
        {
          if (service.appData.getNetworkType() != -1)
          {
            service.submitFeedback(
                "login_error_code:33333, ip="
                    + AccountCrypto
                    .fetchText("http://www.vendor.example/ClientSearch/GetIp.aspx"));
          }
          // If a login was cancelled and its thread is still alive, only that thread is
          // interrupted. No notification, reconnect or reply follows.
          if (service.appData.connectionState == ConnectionState.LOGINCANCEL
              && service.loginThread != null
              && service.loginThread.isAlive())
          {
            service.loginThread.interrupt();
            break;
          }
          // Otherwise the disconnected notification is shown and a DisconnectThread is started
          // with this runnable.
          service.showNotification(
              0,
              R.drawable.offline,
              service.getString(R.string.NotificationTitleDisconnected),
              service.getString(R.string.NotificationTitleDisconnected),
              service.getString(R.string.NotificationMessageDisconnected));
          new DisconnectThread(this).start();
          // With a known account number, a reconnect is queued 5000 ms out. The pending copy is
          // removed first, so only one stays queued. The foreground flag is refreshed from the
          // process importance, and the disconnected dialog appears only when the app is in front
          // and was logged in. No login reply is sent on this path.
          if (service.appData.account != null
              && service.appData.account != AccountInfo.EMPTY
              && service.appData.account.number != null
              && service.appData.account.number.length() > 0)
          {
            service.handler.removeCallbacks(service.networkReconnectRunnable);
            service.handler.postDelayed(service.networkReconnectRunnable, 5000);
            service.appData.reconnecting = true;
            service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.check.network"));
            service.appData.foreground = (service.appData
                .getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
            if (service.appData.foreground
                && service.appData.loggedIn)
              service.showDisconnected();
            break;
          }
          // Without an account number, the failure is reported as a login reply with result 33333
          // and the login task is finished. loginTask must be non-null here because it is
          // dereferenced.
          mas.setAction("com.dorrorel.android.multicast.msg.login.reply");
          bundle.putInt("result", code);
          mas.putExtras(bundle);
          service.sendBroadcast(mas);
          service.loginTask.finish();
          service.loginTask = null;
          break;
        }
        // A 33333 on subCode 14 is a failed registration. When a network is present, feedback is
        // submitted under a reg_ prefix, and then a register.reply with 33333 is sent.
        if (code == 33333 && subCode == 14)
        {
          if (service.appData.getNetworkType() != -1)
          {
            service.submitFeedback(
                "reg_error_code:33333, ip="
                    + AccountCrypto
                    .fetchText("http://www.vendor.example/ClientSearch/GetIp.aspx"));
          }
          mas.setAction("com.dorrorel.android.multicast.msg.register.reply");
          bundle.putInt("result", code);
          mas.putExtras(bundle);
          service.sendBroadcast(mas);
        }
        break;
      }
      // From here subCode is 1 or 5. With no loginTask there is no login waiting for this result,
      // so any live login thread is interrupted and nothing is broadcast.
      if (service.loginTask == null)
      {
        if (service.loginThread != null
            && service.loginThread.isAlive())
          service.loginThread.interrupt();
        break;
      }
      // If a task exists but the state has moved off LOGINNING, the result is discarded. The task
      // is finished and cleared, the state becomes OFFLINE, and the login thread is interrupted.
      if (service.appData.connectionState != ConnectionState.LOGINNING)
      {
        if (service.loginTask != null)
        {
          service.loginTask.finish();
          service.loginTask = null;
        }
        service.appData.connectionState = ConnectionState.OFFLINE;
        if (service.loginThread != null
            && service.loginThread.isAlive())
          service.loginThread.interrupt();
        break;
      }
      // A 33333 during a login runs the same feedback, notification and reconnect steps as the
      // subCode 2 case above, except that it starts a ShutdownThread instead of a
      // DisconnectThread.
      if (code == 33333)
      {
        if (service.appData.getNetworkType() != -1)
        {
          service.submitFeedback(
              "login_error_code:33333, ip="
                  + AccountCrypto
                  .fetchText("http://www.vendor.example/ClientSearch/GetIp.aspx"));
        }
        if (service.appData.connectionState == ConnectionState.LOGINCANCEL
            && service.loginThread != null
            && service.loginThread.isAlive())
        {
          service.loginThread.interrupt();
          break;
        }
        service.showNotification(
            0,
            R.drawable.offline,
            service.getString(R.string.NotificationTitleDisconnected),
            service.getString(R.string.NotificationTitleDisconnected),
            service.getString(R.string.NotificationMessageDisconnected));
        new ShutdownThread(this).start();
        if (service.appData.account != null
            && service.appData.account != AccountInfo.EMPTY
            && service.appData.account.number != null
            && service.appData.account.number.length() > 0)
        {
          service.handler.removeCallbacks(service.networkReconnectRunnable);
          service.handler.postDelayed(service.networkReconnectRunnable, 5000);
          service.appData.reconnecting = true;
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.check.network"));
          service.appData.foreground = (service.appData
              .getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
          if (service.appData.foreground
              && service.appData.loggedIn)
            service.showDisconnected();
          break;
        }
        mas.setAction("com.dorrorel.android.multicast.msg.login.reply");
        bundle.putInt("result", code);
        mas.putExtras(bundle);
        service.sendBroadcast(mas);
        service.loginTask.finish();
        service.loginTask = null;
        break;
      }
      // 50014 is handled as the successful login. The first flags mark the account as logged in
      // and clear any pending status query, and then the capability mask is read.
      if (code == 50014)
      {
        service.appData.loggedIn = true;
        service.appData.loggedOut = false;
        service.appData.queryingStatus = false;
        // Each capability bit that is 0 sets the matching Unsupported flag. A bit that is 1 leaves
        // its flag untouched, so a flag set earlier stays set. For example, cap = 0x35 has bits 1,
        // 4, 0x10 and 0x20 on, so only deleteUnsupported, dualUnsupported, wordNoteUnsupported and
        // wordNote5Unsupported become true.
        int cap = service.GetCapability();
        DebugLog.info(TAG, "capability="
            + cap);

        // 能力位为0表示不支持
        if ((cap & 1) == 0)
        {
          service.appData.pushUnsupported = true;
        }
        if ((cap & 2) == 0)
        {
          service.appData.deleteUnsupported = true;
        }
        if ((cap & 4) == 0)
        {
          service.appData.controlUnsupported = true;
        }
        if ((cap & 8) == 0)
        {
          service.appData.dualUnsupported = true;
        }
        if ((cap & 0x10) == 0)
        {
          service.appData.multiBroadcastUnsupported = true;
        }
        if ((cap & 0x20) == 0)
        {
          service.appData.p2pBroadcastUnsupported = true;
        }
        if ((cap & 0x40) == 0)
        {
          service.appData.wordNoteUnsupported = true;
        }
        if ((cap & 0x80) == 0)
        {
          service.appData.wordNote5Unsupported = true;
        }

        // freeMode is on when FetchAttribute returns 0. It is applied before the band and video
        // limits below test it.
        service.appData.freeMode = (service.FetchAttribute() == 0);
        service.applyFreeMode(service.appData.freeMode);
        // The properties are loaded once here, edited by the bandwidth, dimension and IMEI steps
        // below, and written back in a single save.
        Properties props = PropertiesStore.load(service, "TV2TEL.props");

        // The state becomes NORMAL early, so the broadcasts sent during the rest of the login
        // setup already see an idle connection.
        service.appData.connectionState = ConnectionState.NORMAL;

        service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.check.network"));

        // 保存用户信息
        if (service.appData.account == null
            || service.appData.account == AccountInfo.EMPTY)
          service.appData.account = new AccountInfo();
        // The account is replaced when it is null or the shared EMPTY sentinel, so these field
        // writes never land on EMPTY. The number and network level come from the login task.
        service.appData.account.number = service.loginTask.account;
        service.appData.account.networkLevel = service.loginTask.networkLevel;

        String mobile = service.loginTask.mobile;
        Jni jni = new Jni();

        DebugLog.info(TAG, "mobile="
            + mobile);

        // In traffic-saving mode the network type picks the level: 1 gives 3, 2 gives 2, and 3 or
        // 4 give 1. Any other type keeps the level from the login task. Types 3 and 4 also force
        // videoDimension to 0.
        if (service.appData.trafficSaving)
        {
          // 省流量模式
          int net = service.appData.getNetworkType();
          if (net == 1)
            service.appData.account.networkLevel = 3;
          else if (net == 2)
            service.appData.account.networkLevel = 2;
          else if (net == 3)
            service.appData.account.networkLevel = 1;
          else if (net == 4)
            service.appData.account.networkLevel = 1;

          if (net == 3 || net == 4)
          {
            service.appData.videoDimension = 0;
          }
        }

        // bandIndex starts as the network level. In free mode, a level of 2 or more is cut to 1,
        // the Network property is set to 1, and a lower-bandwidth notice is broadcast. Example:
        // level 3 from the login task with free mode on ends with level 1 and bandIndex 1.
        service.appData.bandIndex = service.appData.account.networkLevel;
        if (service.appData.account.networkLevel >= 2 && service.appData.freeMode)
        {
          service.appData.account.networkLevel = 1;
          if (service.appData.bandIndex >= 2)
            service.appData.bandIndex = 1;
          props.setProperty("Network", "1");
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.freemode.lower.bandwith"));
        }

        // Free mode also caps videoDimension at 1, stores Clear as the Dimension property and
        // calls SetMode(1). When both caps apply, the lower-bandwidth broadcast is sent twice.
        if (service.appData.videoDimension > 1 && service.appData.freeMode)
        {
          service.appData.videoDimension = 1;
          props.setProperty("Dimension", "Clear");
          jni.SetMode(1);
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.freemode.lower.bandwith"));
        }
        // bandIndex indexes LoginParams.BANDS directly, so after the steps above it must fall
        // inside that table.
        jni.SetBind(LoginParams.BANDS[service.appData.bandIndex]);

        // The setup runs in this order: contacts are created, the password is stored, transfer and
        // Office are created and registered, and then FileTransferNotifier is opened for the
        // account number. That open comes before getUnreadCounts is called on the same number
        // further down.
        service.CreateContact();
        service.appData.account.password = service.loginTask.password;
        service.CreateTransfer();
        service.IofficeInit();    // 初始化Office
        service.IofficeReg();     // 注册Office
        FileTransferNotifier.open(service,
            service.appData.account.number);
        // GetClientInfo must return at least six entries: display name, signature, region, email,
        // mobile and tv2tel number. Null entries become empty strings, except the tv2tel number,
        // which falls back to the account number.
        String[] clients = service.GetClientInfo();
        service.appData.account.displayName = (clients[0] != null ? clients[0]
            : "");
        service.appData.account.signature = (clients[1] != null ? clients[1]
            : "");
        service.appData.account.region = (clients[2] != null ? clients[2]
            : "");
        service.appData.account.email = (clients[3] != null ? clients[3]
            : "");
        service.appData.account.mobile = (clients[4] != null ? clients[4]
            : "");
        service.appData.account.tv2telNumber = (clients[5] != null ? clients[5]
            : service.appData.account.number);

        // CreateTextMsg takes the tv2tel number, so it runs only after that number has been filled
        // above.
        service.CreateTextMsg(service.appData.account.tv2telNumber);
        // The offline server list is cleared and refilled from AccountCrypto.fetchList. A null
        // result leaves the list empty.
        service.clearOflServer();
        String[] oflServers = AccountCrypto.fetchList("http://www.vendor.example/serverip.txt","Messenge");
        if (oflServers != null)
        {
          for (String server : oflServers)
          {
            service.addOflServer(server);
          }
        }

        service.appData.loginIp = service.GetLoginIp();

        Log.i(TAG, "LoginIp:"+service.appData.loginIp);

        // imei
        String imei = AccountCrypto
            .getDeviceId(service);
        // Unless the check is skipped, the last six characters of the device id are compared with
        // the stored imeiSuffix. A null id or one shorter than six compares as "default". Example:
        // id 123456789012345 gives 012345. A mismatch turns off defaultPassword and prompt.
        // imeiSuffix must not be null, since equals is called on it.
        if (!service.appData.skipImeiCheck)
        {
          String suffix = "default";
          if (imei != null
              && imei.length() >= 6)
            suffix = imei.substring(imei
                .length() - 6);
          if (!service.appData.imeiSuffix
              .equals(suffix))
          {
            service.appData.defaultPassword = false;
            service.appData.prompt = false;
            DebugLog.info(
                "isPrompt IMEI",
                String.valueOf(service.appData.prompt)
                +service.appData.imeiSuffix
                +" "
                +imei
                );
          }
        }

        // Both flags are stored whether or not they changed, and then all the props edited above
        // are saved in one write.
        props.setProperty(
            "DefaultPassword",
            String.valueOf(service.appData.defaultPassword));
        props.setProperty(
            "isPrompt",
            String.valueOf(service.appData.prompt));

        PropertiesStore.save(service, props,
            "TV2TEL.props");

        // The bind choice runs in order. A mobile given to the login task is bound first.
        // Otherwise the account's own mobile is bound when the task asked for it and the number
        // passes isMobileNumber. Otherwise bindMobile is cleared and the bound accounts are
        // queried instead. Both bind calls pass type 2.
        if (mobile != null)
        {
          service.AccountBind(mobile,
              2);
        } else if (service.loginTask.bindMobile
            && AccountCrypto
            .isMobileNumber(service.appData.account.mobile))
        {
          service.AccountBind(
              service.appData.account.mobile,
              2);
        } else
        {
          service.loginTask.bindMobile = false;
          service.QueryBindAccount();
        }

        DebugLog.info(TAG, "ContactTask runnable post");

        // Both contact runnables are posted, so they run later on the handler in the order posted.
        service.handler.post(service.contactLoadTaskRestarter);
        service.handler.post(service.contactTaskRestarter);

        service.setSimStrict(service.appData.isSimStrict() ? 1 : 0);

        // When no bind is pending, the map retry is cancelled and reposted, together with a
        // ReconnectCheckRunnable, only if auto backup is on and ready. When a bind is pending,
        // this step waits for case 40105, which reads the service.bindPending copy set below.
        if (!service.loginTask.bindPending)
        {
          service.handler.removeCallbacks(service.mapRetryRunnable);
          if (service.appData.autoBackup
              && service.appData.backupReady)
          {
            service.handler.post(service.mapRetryRunnable);
            service.handler.post(new ReconnectCheckRunnable(
                this));
          }
        }

        // The stored unread counts for this account are merged into the in-memory map. putAll
        // overwrites keys that are already present.
        service.appData.unreadCounts
        .putAll(FileTransferNotifier
            .getUnreadCounts(service,
                service.appData.account.number));
        if (!service.loginTask.bindPending)
        {
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.background"));
        }
        // The flag is copied to the service because loginTask is cleared at the end of this case,
        // while cases 40105 and 40110 still read it.
        service.bindPending = service.loginTask.bindPending;
      } else
      {
        // The other codes in this group, 507, 514, 557 and 558 with subCode 1 or 5, are treated as
        // failed logins. appData is reset and marked logged out, and then they share the reply
        // below.
        service.appData.reset();
        service.appData.loggedOut = true;
      }
      DebugLog.info(TAG,  "Login Reply");

      // Success and failure both end here. The login reply carries the original code as result,
      // and the task is finished and cleared. loginTask is non-null because of the check at the
      // start of this path.
      mas.setAction("com.dorrorel.android.multicast.msg.login.reply");
      bundle.putInt("result", code);
      mas.putExtras(bundle);
      service.sendBroadcast(mas);
      service.loginTask.finish();
      service.loginTask = null;
      break;
    // A 518 while DIALING moves to DIALWAITING. The dial timeout is swapped for a 30000 ms ring
    // timeout, the ringwait tone loops on the call stream, and talk.wait is broadcast.
    case 518:
      if (subCode == 8 && service.appData.connectionState == ConnectionState.DIALING)
      {
        service.appData.connectionState = ConnectionState.DIALWAITING;
        service.handler.removeCallbacks(service.dialTimeoutRunnable);
        service.playRingtone(R.raw.ringwait, true, GlobalData.callStream);
        service.handler.postDelayed(service.ringTimeoutRunnable, 30000);
        service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.talk.wait"));
      }
      break;

    // On the call channel, 519 enters the call and 611 ends the attempt. On the monitor channel,
    // the same codes either start a monitor or return to NORMAL.
    case 519:
    case 611:
      // In both cases, sounds and pending timeouts are cleared and a sticky dial.reply carrying
      // the code is sent before connectionState changes.
      if (subCode == 8 && (service.appData.connectionState == ConnectionState.DIALING || service.appData.connectionState == ConnectionState.DIALWAITING || service.appData.connectionState == ConnectionState.INCOMINGCALL))
      {
        service.stopRingtone();
        service.stopVibrator();
        service.handler.removeCallbacks(service.dialTimeoutRunnable);
        service.handler.removeCallbacks(service.ringTimeoutRunnable);

        CallManager manager = CallManager.getInstance();
        mas.setAction("com.dorrorel.android.multicast.msg.dial.reply");
        bundle.putInt("result", code);
        mas.putExtras(bundle);
        service.sendStickyBroadcast(mas);

        // 519 switches to CALLING and starts the phone call after a background broadcast. 611
        // returns to NORMAL, stops, saves and releases the call, and then reposts the contact
        // task.
        if (code == 519)
        {
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.background"));
          service.appData.connectionState = ConnectionState.CALLING;
          service.startPhonecall();
        } else
        {
          service.appData.connectionState = ConnectionState.NORMAL;
          manager.stop();
          manager.saveRecord(service);
          manager.release();

          service.handler.post(service.contactTaskRestarter);
        }
      } else if (subCode == 9 && (service.appData.connectionState == ConnectionState.MONITORPREPARE || service.appData.connectionState == ConnectionState.NORMAL))
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Monitor.reply");
        bundle.putInt("result", code);

        mas.putExtras(bundle);
        service.sendStickyBroadcast(mas);

        if (code == 519)
        {
          // From NORMAL, the session is opened for the normalized number from getMorNum with the
          // MONITORED type, and it gets its camera id from GetMonitorId before startMonitored
          // runs.
          if (service.appData.connectionState == ConnectionState.MONITORPREPARE)
          {
            service.appData.connectionState = ConnectionState.MONITORING;
            DebugLog.debug(TAG, "camera="+MonitorSession.getInstance().camera);
            service.startMonitor();
          } else
          {
            service.appData.connectionState = ConnectionState.MONITORED;
            MonitorSession session = MonitorSession.getInstance();
            session.start(AccountCrypto.normalizeNumber(service.getMorNum()),
                SessionType.MONITORED);
            session.camera = service.GetMonitorId();
            session.stop();
            service.startMonitored();
          }
        } else
        {
          // A 611 on the monitor channel only returns the state to NORMAL.
          service.appData.connectionState = ConnectionState.NORMAL;
        }
      }
      break;

    // Password change results arrive on subCode 1. The code itself is the result, so the receiver
    // can tell 525 from 526.
    case 525:
    case 526:
      // 修改密码结果
      if (subCode == 1)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.change.password.reply");
        bundle.putInt("result", code);
        mas.putExtras(bundle);
        service.sendBroadcast(mas);
      }
      break;

    // A forced offline is handled whatever the sub-code. It ends the login task, the call and its
    // record, the monitor, sounds, timeouts and any running upload or download, and then starts a
    // ShutdownThread.
    case 716:
      // 被强制下线
      if (service.loginTask != null)
      {
        service.loginTask.finish();
        service.loginTask = null;
      }
      CallManager.getInstance().stop();
      CallManager.getInstance().saveRecord(service);
      MonitorSession.getInstance().stop();
      service.stopRingtone();
      service.stopVibrator();
      service.handler.post(service.contactTaskRestarter);
      service.handler.removeCallbacks(service.dialTimeoutRunnable);
      service.handler.removeCallbacks(service.ringTimeoutRunnable);
      // 关闭传输任务
      if (service.uploadTask != null
          && service.uploadTask.getStatus() == TaskStatus.RUNNING)
        service.uploadTask.cancel(true);
      if (service.downloadTask != null
          && service.downloadTask.getStatus() == TaskStatus.RUNNING)
        service.downloadTask.cancel(true);
      new ShutdownThread(this).start();
      mas.setAction("com.dorrorel.android.multicast.msg.force.offline");
      bundle.putInt("result", code);
      mas.putExtras(bundle);
      // appData is reset and marked logged out before the broadcast, so receivers see the cleared
      // state. The foreground flag is refreshed, so the forced-offline screen appears only when
      // the app is in front, while the notification is posted in every case.
      service.appData.reset();
      service.appData.loggedOut = true;
      service.sendBroadcast(mas);
      service.appData.foreground = (service.appData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
      if (service.appData.foreground)
        service.showForceOffline();

      service.showNotification(0,
          R.drawable.offline,
          service.getString(R.string.NotificationTitleForceOffline),
          service.getString(R.string.NotificationTitleForceOffline),
          service.getString(R.string.NotificationMessageForceOffline));
      break;

    // Video on and off notices count only during CALLING. They are sticky, so a receiver
    // registered afterwards still gets the latest one.
    case 1027:
      if (subCode == 8 && service.appData.connectionState == ConnectionState.CALLING)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.talk.videoon");
        service.sendStickyBroadcast(mas);
      }
      break;

    case 1028:
      if (subCode == 8 && service.appData.connectionState == ConnectionState.CALLING)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.talk.videooff");
        service.sendStickyBroadcast(mas);
      }
      break;

    // 1031 fails either a dial (subCode 8 while dialing) or a monitor request (subCode 9 in
    // MONITORPREPARE). Both paths send a sticky reply with 1031, return to NORMAL, and tear down
    // the matching session.
    case 1031:
      if (subCode == 8 && (service.appData.connectionState == ConnectionState.DIALING || service.appData.connectionState == ConnectionState.DIALWAITING))
      {
        service.stopRingtone();
        service.stopVibrator();
        service.handler.removeCallbacks(service.dialTimeoutRunnable);
        service.handler.removeCallbacks(service.ringTimeoutRunnable);

        mas.setAction("com.dorrorel.android.multicast.msg.dial.reply");
        bundle.putInt("result", code);
        mas.putExtras(bundle);
        service.sendStickyBroadcast(mas);
        CallManager manager = CallManager.getInstance();
        service.appData.connectionState = ConnectionState.NORMAL;
        manager.stop();
        manager.saveRecord(service);
        manager.release();
        service.handler.post(service.contactTaskRestarter);
      } else if (subCode == 9 && service.appData.connectionState == ConnectionState.MONITORPREPARE)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Monitor.reply");
        bundle.putInt("result", code);
        mas.putExtras(bundle);
        service.sendStickyBroadcast(mas);
        service.appData.connectionState = ConnectionState.NORMAL;
        MonitorSession session = MonitorSession.getInstance();
        session.stop();
        session.release();
      }
      break;

    // This control notice is forwarded only while the state is MONITORED.
    case 1070:
      if (subCode == 9 && service.appData.connectionState == ConnectionState.MONITORED)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.monitor.set.control");
        service.sendBroadcast(mas);
      }
      break;

    // 10001 clears the newest message whose status is 1. The list is walked from its end, so with
    // statuses [1, 0, 1] only index 2 changes to 0, both in memory and through
    // FileTransferNotifier, and one refresh goes out for its contact. With no status-1 message
    // nothing is sent. Every element must be a ChatRecord for the cast.
    case 10001:
      if (subCode == 10)
      {
        // 从最新的消息开始找第一条状态为1的消息
        for (int index = service.appData.messages.size() - 1; index >= 0; index--)
        {
          ChatRecord record = (ChatRecord) service.appData.messages.get(index);
          if (record.getMessage().getStatus() != 1)
            continue;
          record.getMessage().setStatus(0);
          FileTransferNotifier.setStatus(service, record.getId(), 0);
          mas.setAction("com.dorrorel.android.multicast.msg.message.refresh");
          mas.putExtra("Contact", record.getMessage().getContact());
          service.sendBroadcast(mas);
          break;
        }
      }
      break;

    // 10002 and 10003 deliver a text message read through the service getters. The message is
    // stored and announced only when both the sender and the body are non-empty. Even when they
    // are empty, 10003 can still ask for the next offline message.
    case 10002:
    case 10003:
      if (subCode == 10)
      {
        int totalNum = service.GetMsgTotalNum();
        String cell = service.GetMsgSendTvnum();
        String body = service.GetMsgContext();
        String date = service.GetMsgTime();
        if (cell != null
            && cell.length() > 0
            && body != null
            && body.length() > 0)
        {
          // The type is chosen by pattern. #contact#digits-or-pipes#up-to-30-chars# is CONTACT.
          // #media#n#n# stays TEXT and skips the other checks. #location#a.b#c.d# is LOCATION. A
          // six-field #invite# body is INVITE and also shows the invite. Example:
          // #location#31.2#121.5# is LOCATION, but #location#-31.2#121.5# stays TEXT because the
          // pattern allows no sign.
          MessageType mt = MessageType.TEXT;
          if (body.matches("^#contact#([0-9|]+)#(.{0,30})#$"))
          {
            mt = MessageType.CONTACT;
          } else if (!body.matches("^#media#([0-9]+)#([0-9]+)#$"))
          {
            if (body.matches("^#location#([0-9]+\\.[0-9]+)#([0-9]+\\.[0-9]+)#$"))
            {
              mt = MessageType.LOCATION;
            } else if (body.matches("^#invite#(.*?)#(.*?)#(.*?)#(.*?)#(.*?)#(.*?)#$"))
            {
              mt = MessageType.INVITE;
              DebugLog.info(TAG, body);
              service.showInvite(body);
            }
          }
          DebugLog.info(TAG,
            "Receive msg from " + cell
            + ", at "
            + date
            + ", context is "
            + body);

          // The timestamp is parsed as yyyy-MM-dd HH:mm:ss. Text that does not match falls back to
          // the current time, so the message is kept rather than dropped.
          SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
          Date created;
          try {
            created = sdf.parse(date);
          } catch (ParseException e) {
            created = new Date();
            e.printStackTrace();
          }

          // The stored message uses the normalized sender, while the refresh extra and the unread
          // map below use the raw cell string.
          ChatMessage newMsg = new ChatMessage(
              AccountCrypto.normalizeNumber(cell),
              service.appData.account.number,
              mt,
              body,
              created);
          FileTransferNotifier.insert(
              service,
              service.appData.account.number,
              newMsg);
          // The counts are refreshed from the store after the insert, so the new message is
          // already included in them.
          service.appData.unreadCounts
          .putAll(FileTransferNotifier.getUnreadCounts(
              service,
              service.appData.account.number));
          mas.setAction("com.dorrorel.android.multicast.msg.message.refresh");
          mas.putExtra("Contact", cell);

          // After the merge, a sender missing from the map gets a count of 1, and a sender already
          // present keeps the merged count.
          int unread = 1;
          if (service.appData.unreadCounts.containsKey(cell))
          {
            unread = service.appData.unreadCounts.remove(cell);
          }
          service.appData.unreadCounts.put(
              cell,
              unread);
          service.sendBroadcast(mas);
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.background").putExtra("Unread", true));

          // The notification sound and a single 500 ms vibration play only in NORMAL, so neither
          // goes off during a call or monitor.
          if (service.appData.connectionState == ConnectionState.NORMAL)
          {
            if (service.appData.soundEnabled)
            {
              Uri uri = RingtoneManager
                  .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
              service.playRingtone(
                  uri,
                  false,
                  2);
            }

            if (service.appData.vibrateEnabled)
            {
              long[] pattern = {0, 500};
              service.vibrate(pattern, -1);
            }
          }
        }

        // 10003 asks for another offline message while more remain. A totalNum of 3 queries again,
        // and a totalNum of 1 stops. totalNum was read before this message was processed.
        if (code == 10003)
        {
          if (totalNum - 1 > 0)
            service.QueryOflMsg();
        }
      }
      break;

    case 10004:
      // 通知连接离线服务器
      if (subCode == 10)
      {
        service.ConnectOflServer();
      }
      break;

    case 10005:
      if (subCode == 10)
      {
        service.QueryOflMsg();
        service.GetMsgTotalNum();
      }
      break;

    // Profile edit results arrive on subCode 1. After 10420, the five profile fields are re-read
    // from GetClientInfo, which must return at least five entries. tv2telNumber is left as it was.
    case 10420:
    case 10421:
      if (subCode == 1)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.modify.profile.reply");
        bundle.putInt("result", code);
        mas.putExtras(bundle);
        service.sendBroadcast(mas);

        if (code == 10420 && service.appData.account != null)
        {
          String[] clients = service.GetClientInfo();
          service.appData.account.displayName = (clients[0] != null ? clients[0]
              : "");
          service.appData.account.signature = (clients[1] != null ? clients[1]
              : "");
          service.appData.account.region = (clients[2] != null ? clients[2]
              : "");
          service.appData.account.email = (clients[3] != null ? clients[3]
              : "");
          service.appData.account.mobile = (clients[4] != null ? clients[4]
              : "");
        }
      }
      break;

    // An incoming call is handled whatever the sub-code. The number is parsed and normalized for
    // CallManager, a 30000 ms ring timeout is queued, and the state becomes INCOMINGCALL.
    case 11012:
      // P2P电话呼进
      String tv2tel_incoming = service.getIncomingNum();
      DebugLog.info(TAG, "Incoming:" + tv2tel_incoming);
      String incoming = AccountCrypto.normalizeNumber(AccountCrypto
          .parseNumber(tv2tel_incoming));
      service.handler.postDelayed(service.ringTimeoutRunnable, 30000);
      service.appData.connectionState = ConnectionState.INCOMINGCALL;
      CallManager.getInstance().start(incoming, CallDirection.INCOMING);

      // A non-empty ringtonePath is played in preference to the bundled ringin tone, and both are
      // started with the looping flag. The vibration uses the pattern {500, 500} with 0 as its
      // repeat argument.
      if (service.appData.soundEnabled)
      {
        if (service.appData.ringtonePath != null && service.appData.ringtonePath.length() > 0)
        {
          service.playRingtone(service.appData.ringtonePath, true, 2);
        } else
        {
          service.playRingtone(R.raw.ringin, true, 2);
        }
      }

      if (service.appData.vibrateEnabled)
      {
        long[] pattern = {500,500};
        service.vibrate(pattern, 0);
      }

      service.appData.foreground = (service.appData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
      if (service.appData.foreground)
        service.startIncomingCall();
      else
        service.startIncomingCall();

      // The Incoming extra is the string "true", while the Unread extra sent elsewhere in this
      // class is a boolean.
      service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.background").putExtra("Incoming", "true"));
      break;

    // These are monitor failure codes. In MONITORPREPARE, a sticky Monitor.reply carries the code
    // and the state returns to NORMAL.
    case 11035:
    case 11036:
    case 11037:
    case 11038:
      if (subCode == 9 && service.appData.connectionState == ConnectionState.MONITORPREPARE)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.Monitor.reply");
        bundle.putInt("result", code);
        mas.putExtras(bundle);
        service.sendStickyBroadcast(mas);
        service.appData.connectionState = ConnectionState.NORMAL;
      }
      break;

    // A dropped connection counts only on subCode 1 or 2. The reconnect is queued before the
    // account check, so it is posted 5000 ms out even with no account number. The dialog and the
    // reconnecting flag still need an account number.
    case 22222:
      // 连接断开
      if (subCode != 2 && subCode != 1)
        break;
      if (service.appData.connectionState == ConnectionState.LOGINCANCEL
          && service.loginThread != null
          && service.loginThread.isAlive())
      {
        service.loginThread.interrupt();
        break;
      }
      service.showNotification(
          0,
          R.drawable.offline,
          service.getString(R.string.NotificationTitleDisconnected),
          service.getString(R.string.NotificationTitleDisconnected),
          service.getString(R.string.NotificationMessageDisconnected));
      new DisconnectThread(this).start();
      service.handler.removeCallbacks(service.networkReconnectRunnable);
      service.handler.postDelayed(service.networkReconnectRunnable, 5000);
      if (service.appData.account != null
          && service.appData.account != AccountInfo.EMPTY
          && service.appData.account.number != null
          && service.appData.account.number.length() > 0)
      {
        service.appData.reconnecting = true;
        service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.check.network"));
        service.appData.foreground = (service.appData
            .getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        if (service.appData.foreground
            && service.appData.loggedIn)
          service.showDisconnected();
      }
      break;

    // On subCode 6, these stream events send a sticky av.connect with the code and the
    // elapsedRealtime time of arrival. 40101 and 40102 also mark the call connected and play the
    // connect tone in CALLING, or mark the monitor connected in MONITORING or MONITORED. 40104
    // does neither.
    case 40101:
    case 40102:
    case 40104:
      if (subCode == 6)
      {
        // 视频流建立成功回调
        DebugLog.info(TAG,"CallbackRunnable: here");

        mas.setAction("com.dorrorel.android.multicast.msg.av.connect");
        mas.putExtra("result", code);
        mas.putExtra("time",
        SystemClock.elapsedRealtime());
        service.sendStickyBroadcast(mas);
        if (code != 40104)
        {
          if (service.appData.connectionState == ConnectionState.CALLING)
          {
            CallManager.getInstance().onConnected();
            service.playRingtone(R.raw.connect,
                false,
                GlobalData.callStream);
          }
          if (service.appData.connectionState == ConnectionState.MONITORING
              || service.appData.connectionState == ConnectionState.MONITORED)
          {
            MonitorSession.getInstance().onConnected();
          }
        }
      }
      break;

    // 40103 attaches the band, video size, terminater, size cap and frame rate read from a new
    // Jni. 40108 sends the same action with only the result.
    case 40103:
      // 视频质量更新
    case 40108:
      // 视频质量更新2
      if (subCode == 6)
      {
        mas.setAction("com.dorrorel.android.multicast.msg.av.setband");
        mas.putExtra("result", code);
        if(code!=40108)
        {
          Jni jni = new Jni();
          int band = jni.GetBand();
          int size = jni.GetVideoSize();
          int term = jni.GetTerminater();
          int sizeCap = jni.GetVideoSizeCap();
          int rate = jni.GetFrameRate();
          DebugLog.info(TAG, "TERM="
              + term);

          mas.putExtra("Band", band);
          mas.putExtra("Size", size);
          mas.putExtra("Term", term);
          mas.putExtra("SizeCap", sizeCap);
          mas.putExtra("Rate", rate);
        }
        service.sendStickyBroadcast(mas);
      }
      break;

    // Mobile-binding results arrive on subCode 1. On 40105 the binding is re-queried. If login
    // deferred its backup work because of a pending bind, that work runs now: the flag is cleared,
    // the map retry and reconnect check are posted under the same conditions as at login, the
    // title is refreshed, and UserId is saved.
    case 40105:
    case 40106:
    case 40107:
    case 40109:
      // 绑定手机号回调
      if (subCode == 1)
      {
        if (code == 40105)
        {
          // 查询绑定手机信息
          service.querybindmob();
          if(service.bindPending){
            service.bindPending = false;
            service.handler.removeCallbacks(service.mapRetryRunnable);
            if (service.appData.autoBackup
                && service.appData.backupReady)
            {
              service.handler.post(service.mapRetryRunnable);
              service.handler.post(new ReconnectCheckRunnable(this));
            }
            service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.title.update"));
            // appData.userId must be non-null here, since Properties rejects null values.
            Properties props = PropertiesStore.load(service, "TV2TEL.props");
            props.setProperty("UserId", service.appData.userId);
            PropertiesStore.save(service, props, "TV2TEL.props");
          }
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.background"));
        }
        mas.setAction("com.dorrorel.android.multicast.msg.bind.mobile.reply");
        mas.putExtra("result", code);
        service.sendBroadcast(mas);
      }
      break;

    // 40110 adopts the number from getbindnumber as mobile, bindNumber, account number and userId.
    // 40111 clears mobile and bindNumber and falls back to tv2telNumber. The display follows the
    // new number. While a bind is pending, the title update and UserId save are left to case
    // 40105.
    case 40110:
    case 40111:
      if (subCode == 1)
      {
        if (code == 40110)
        {
          // 更新本地绑定手机号码信息
          service.appData.account.mobile = service.appData.account.bindNumber = service.getbindnumber();
          service.appData.account.number = service.appData.account.bindNumber;
          service.appData.userId = service.appData.account.bindNumber;
        } else
        {
          // 恢复帐号为原帐号
          service.appData.account.mobile = service.appData.account.bindNumber = null;
          service.appData.userId = service.appData.account.tv2telNumber;
          service.appData.account.number = service.appData.account.tv2telNumber;
        }
        service.UpdateDisplay(service.appData.account.number);
        if(!service.bindPending){
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.title.update"));
          Properties props = PropertiesStore.load(service, "TV2TEL.props");
          props.setProperty("UserId", service.appData.userId);
          PropertiesStore.save(service, props, "TV2TEL.props");
        }
      }
      break;

    // An incoming file on subCode 7 is stored as a message from cell with status 2 and becomes
    // appData.currentFile, which the later transfer cases require to be non-null. Its type comes
    // from the extension's MIME type: clip.mp4 maps through video/mp4 to VIDEO, and an unknown
    // extension stays FILE.
    case 40112:
      // 有新的文件传输/接受回调
      if (subCode == 7)
      {
        String cell = service.FileGetRcvTel();
        String name = service.FileGetFileName();
        Date date = new Date();

        String extension = AccountCrypto.getExtension(name);
        String mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension);

        MessageType mt = MessageType.FILE;
        if (mimeType != null)
        {
          if (mimeType.matches("audio/.*"))
            mt = MessageType.AUDIO;
          else if (mimeType.matches("video/.*"))
            mt = MessageType.VIDEO;
          else if (mimeType.matches("image/.*"))
            mt = MessageType.IMAGE;
          else
            mt = MessageType.FILE;
        }

        ChatMessage msg = new ChatMessage(
            cell, service.appData.account.number, mt, name, date);
        ChatRecord record = new ChatRecord(FileTransferNotifier.insert(service, service.appData.account.number, msg), msg);
        FileTransferNotifier.setStatus(service, record.getId(), 2);
        service.appData.currentFile = record;
        service.appData.unreadCounts.putAll(FileTransferNotifier.getUnreadCounts(service, service.appData.account.number));
        mas.setAction("com.dorrorel.android.multicast.msg.message.refresh");
        mas.putExtra("Contact", cell);
        service.sendBroadcast(mas);
        service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.background").putExtra("Unread", true));

        // The sender gets 0 in the unread map when missing, and an existing count is kept.
        if (!service.appData.unreadCounts.containsKey(cell))
          service.appData.unreadCounts.put(cell, 0);
        else
        {
          int count = service.appData.unreadCounts.remove(cell);
          service.appData.unreadCounts.put(cell, count);
        }

        // The foreground flag is refreshed before the incoming-file prompt is shown.
        service.appData.foreground = (service.appData.getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        service.showFileComing();
      }
      break;

    // The continue notice is sent only while a transfer is current. It is sticky, so a receiver
    // registered later still gets it.
    case 40113:
      if (subCode == 7)
      {
        if (service.appData.currentFile != null)
        {
          mas.setAction("com.dorrorel.android.multicast.msg.file.continue");
          service.sendStickyBroadcast(mas);
        }
      }
      break;

    // Transfer failures on subCode 7 send a sticky file.failed with the code. They write status 0
    // for the current file, the same value that cancel and reject write, clear currentFile, and
    // broadcast a refresh. Without a current file, the event is ignored.
    case 40114:
    case 40116:
    case 40117:
    case 40118:
    case 40119:
    case 40121:
    case 40123:
    case 40124:
    case 40126:
    case 40127:
    case 40128:
    case 40129:
      // 文件传输失败
      if (subCode == 7)
      {
        if (service.appData.currentFile != null)
        {
          mas.setAction("com.dorrorel.android.multicast.msg.file.failed");
          mas.putExtra("Result", code);
          service.sendStickyBroadcast(mas);
          FileTransferNotifier.setStatus(service, service.appData.currentFile.getId(), 0);
          service.appData.currentFile = null;
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.message.refresh"));
        }
      }
      break;

    case 40115:
      // 文件传输被取消
      if (subCode == 7)
      {
        if (service.appData.currentFile != null)
        {
          mas.setAction("com.dorrorel.android.multicast.msg.file.cancel");
          service.sendStickyBroadcast(mas);
          FileTransferNotifier.setStatus(service, service.appData.currentFile.getId(), 0);
          service.appData.currentFile = null;
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.message.refresh"));
        }
      }
      break;

    // The remaining-transfer figure from FileRemaininfo is forwarded only while a file is current.
    case 40120:
      if (subCode == 7)
      {
        if (service.appData.currentFile != null)
        {
          mas.setAction("com.dorrorel.android.multicast.msg.file.remain.info");
          mas.putExtra("Remain", service.FileRemaininfo());
          service.sendBroadcast(mas);
        }
      }
      break;

    // Success writes status 1. Unlike the failure, cancel and reject notices, it is not sticky.
    case 40122:
    case 40131:
      if (subCode == 7)
      {
        if (service.appData.currentFile != null)
        {
          mas.setAction("com.dorrorel.android.multicast.msg.file.success");
          mas.putExtra("Result", code);
          service.sendBroadcast(mas);
          FileTransferNotifier.setStatus(service, service.appData.currentFile.getId(), 1);
          service.appData.currentFile = null;
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.message.refresh"));
        }
      }
      break;

    case 40125:
      if (subCode == 7)
      {
        if (service.appData.currentFile != null)
        {
          mas.setAction("com.dorrorel.android.multicast.msg.file.reject");
          service.sendStickyBroadcast(mas);
          FileTransferNotifier.setStatus(service, service.appData.currentFile.getId(), 0);
          service.appData.currentFile = null;
          service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.message.refresh"));
        }
      }
      break;

    // Account-binding results arrive on subCode 1 or 5. After 40155, both the bound accounts and
    // the bound mobile are queried again before the reply is sent.
    case 40133:
    case 40155:
    case 40156:
      // 绑定账号回调结果
      if (subCode == 1 || subCode == 5)
      {
        if (code == 40155)
        {
          DebugLog.info(TAG, "--- ACCOUNT BIND SUCCESS ---");
          service.QueryBindAccount();
          service.querybindmob();
          DebugLog.info(TAG, "--- ACCOUNT BIND SUCCESS QUERY BINDACCOUNT ---");
        }
        mas.setAction("com.dorrorel.android.multicast.msg.bind.account.reply");
        mas.putExtra("result", code);
        service.sendBroadcast(mas);
      }
      break;

    case 40135:
    case 40136:
      if (subCode == 1)
      {
        if (code == 40135)
        {
          // 查询绑定手机信息
          service.querybindmob();
        }
        mas.setAction("com.dorrorel.android.multicast.msg.modify.mobile.reply");
        mas.putExtra("result", code);
        service.sendBroadcast(mas);
      }
      break;

    case 40137:
    case 40138:
      if (subCode == 1)
      {
        if (code == 40137)
        {
          // 查询绑定手机信息
          service.querybindmob();
        }
        mas.setAction("com.dorrorel.android.multicast.msg.delete.mobile.reply");
        mas.putExtra("result", code);
        service.sendBroadcast(mas);
      }
      break;

    // Mapping results arrive on subCode 3, with 40141 as success. If transferResult is set, the
    // outcome is written to slot 0 and any thread waiting on that array is woken. Otherwise, with
    // a non-empty map queue, success posts the dial runnable and failure posts the pop runnable.
    // mapping is cleared either way.
    case 40140:
    case 40141:
      if (subCode == 3)
      {
        boolean isSuccess = (code == 40141);
        if (isSuccess)
        {
          DebugLog.info(TAG, "transfer num = "
              + service.GetMapNum());
        }

        if (service.transferResult != null)
        {
          synchronized (service.transferResult)
          {
            service.transferResult[0] = isSuccess;
            service.transferResult.notifyAll();
          }
        }
        else if(service.appData.mapQueue != null && !service.appData.mapQueue.isEmpty())
        {
          if (isSuccess){
            service.handler.post(service.dialQueueRunnable);
          }
          else{
            service.handler.post(service.popQueueRunnable);
          }
        }

        service.appData.mapping = false;
      }
      break;

    // A status result answers the head of statusQueue: 40142 stores true for that number and 40143
    // stores false. getFirst leaves the entry in the queue. The update runnable is posted, and the
    // queue runnable is removed and requeued with no delay.
    case 40142:
    case 40143:
      if (subCode == 3 && !service.appData.statusQueue.isEmpty())
      {
        String cell = service.appData.statusQueue.getFirst();
        service.appData.contactResults.put(cell, (code == 40142));
        service.handler.post(service.statusUpdateRunnable);
        service.handler.removeCallbacks(service.statusQueueRunnable);
        service.handler.postDelayed(service.statusQueueRunnable, 0L);
        service.appData.queryingStatus = false;
      }
      break;

    // These are control-state notices in MONITORED: 40144 becomes Control 1 and 40146 becomes
    // Control 2.
    case 40144:
    case 40146:
      if (subCode == 9
          && service.appData.connectionState == ConnectionState.MONITORED)
      {
        int notice = (code == 40144) ? 1 : 2;
        mas.setAction("com.dorrorel.android.multicast.msg.monitor.control.state");
        mas.putExtra("Control", notice);
        service.sendBroadcast(mas);
      }
      break;

    // 40148 on subCode 1 is a capability refresh: push and delete are marked supported again, free
    // mode is re-read, and the case ends. On subCode 9 in MONITORING, 40147 to 40149 map to
    // abilities 1, 2 and 3, and 40150 leaves 0.
    case 40147:
    case 40148:
    case 40149:
    case 40150:
      if (code == 40148 && subCode == 1)
      {
        service.appData.pushUnsupported = false;
        service.appData.deleteUnsupported = false;
        service.appData.freeMode = (service.FetchAttribute() == 0);
        service.applyFreeMode(service.appData.freeMode);
        break;
      }
      if (subCode == 9
          && service.appData.connectionState == ConnectionState.MONITORING)
      {
        int ability = 0;
        if (code == 40147)
          ability = 1;
        else if (code == 40148)
          ability = 2;
        else if (code == 40149)
          ability = 3;

        mas.setAction("com.dorrorel.android.multicast.msg.monitor.query.control.reply");
        mas.putExtra("Ability", ability);
        service.sendBroadcast(mas);
      }
      break;

    // The capability is re-read whatever the sub-code, with the same bit rules as at login.
    // Cleared bits set flags and set bits leave them alone, so only case 40148 turns push and
    // delete back on.
    case 40151:
      {
        int cap = service.GetCapability();
        DebugLog.info(TAG, "capability=" + cap);
        if ((cap & 1) == 0)
        {
          service.appData.pushUnsupported = true;
        }
        if ((cap & 2) == 0)
        {
          service.appData.deleteUnsupported = true;
        }
        if ((cap & 4) == 0)
        {
          service.appData.controlUnsupported = true;
        }
        if ((cap & 8) == 0)
        {
          service.appData.dualUnsupported = true;
        }
        if ((cap & 0x10) == 0)
        {
          service.appData.multiBroadcastUnsupported = true;
        }
        if ((cap & 0x20) == 0)
        {
          service.appData.p2pBroadcastUnsupported = true;
        }
        if ((cap & 0x40) == 0)
        {
          service.appData.wordNoteUnsupported = true;
        }
        if ((cap & 0x80) == 0)
        {
          service.appData.wordNote5Unsupported = true;
        }
        service.appData.freeMode = (service.FetchAttribute() == 0);
        service.applyFreeMode(service.appData.freeMode);
      }
      break;

    // Bandwidth adjustments on subCode 6 report the capped band, size cap and frame rate read from
    // a new Jni.
    case 40152:
      if (subCode == 6)
      {
        Jni jni = new Jni();
        int band = jni.GetCapBand();
        int sizeCap = jni.GetVideoSizeCap();
        int rate = jni.GetFrameRate();
        mas.setAction("com.dorrorel.android.multicast.msg.bandwidth.adjust");
        mas.putExtra("Band", band);
        mas.putExtra("SizeCap", sizeCap);
        mas.putExtra("Rate", rate);
        mas.putExtras(bundle);
        service.sendBroadcast(mas);
      }
      break;

    // 40153 and 40154 are forwarded whatever the sub-code and with no extras.
    case 40153:
      mas.setAction("com.dorrorel.android.multicast.msg.bandwidth.close.video");
      service.sendBroadcast(mas);
      break;

    case 40154:
      mas.setAction("com.dorrorel.android.multicast.msg.bandwidth.hangup");
      service.sendBroadcast(mas);
      break;

    // Bound-account query results arrive on subCode 1 or 5. On 40157, both lists are cleared and
    // rebuilt by index: type 1 goes to boundAccounts, type 2 to boundMobiles, and any other type
    // is only logged. Example: count 3 with types 1, 2 and 5 yields one account and one mobile.
    // Both codes reset userId to tv2telNumber.
    case 40157:
    case 40158:
      // 查询账号绑定结果回调
      if (subCode == 1 || subCode == 5)
      {
        DebugLog.info(TAG, "handle 40157");
        if (code == 40157)
        {
          DebugLog.info(TAG, "handle 40157 1");
          int count = service.GetBindedCount();

          service.appData.account.boundAccounts.clear();
          service.appData.account.boundMobiles.clear();

          for (int j = 0; j < count; j++)
          {
            int type = service.GetBindedType(j);
            String acc = service.GetBindedAccount(j);
            if(type==1){
              DebugLog.info(TAG, "--- BindType == 1  ---");
              service.appData.account.boundAccounts.add(acc);
            }
            else if(type==2){
              DebugLog.info(TAG, "--- BindType == 2  ---");
              service.appData.account.boundMobiles.add(acc);
            }
            else {
              DebugLog.info(TAG, "--- BindType == ???  ---" + type);
            }
          }
        }
        else
        {
          DebugLog.info(TAG, "handle 40157 2");
        }

        service.appData.userId = service.appData.account.tv2telNumber;

        mas.setAction("com.dorrorel.android.multicast.msg.query.account.reply");
        mas.putExtra("result", code);
        service.sendBroadcast(mas);
        DebugLog.info(TAG, "handle 40157 3");
      }
      break;

    // Delete results arrive on subCode 1. A successful delete re-queries the bound accounts before
    // the reply goes out.
    case 40159:
    case 40160:
      // 删除绑定账号回调结果
      if (subCode == 1)
      {
        if (code == 40159)
        {
          DebugLog.info(TAG, "--- DELETE ACCOUNT SUCCESS ---");
          service.QueryBindAccount();
        }
        mas.setAction("com.dorrorel.android.multicast.msg.delete.account.reply");
        mas.putExtra("result", code);
        service.sendBroadcast(mas);
      }
      break;

    // Modify results arrive on subCode 1. A successful modify re-queries the bound accounts before
    // the reply goes out.
    case 40161:
    case 40162:
      // 修改绑定账号回调结果
      if (subCode == 1)
      {
        if (code == 40161)
        {
          DebugLog.info(TAG, "--- MODIFY SUCCESS ---");
          service.QueryBindAccount();
        }
        mas.setAction("com.dorrorel.android.multicast.msg.modify.account.reply");
        mas.putExtra("result", code);
        service.sendBroadcast(mas);
      }
      break;

    // A connection exception is handled whatever the sub-code. It follows the same steps as 22222
    // but shows the exception notification texts.
    case 44444:
      // 连接异常
      if (service.appData.connectionState == ConnectionState.LOGINCANCEL
          && service.loginThread != null
          && service.loginThread.isAlive())
      {
        service.loginThread.interrupt();
        break;
      }
      service.showNotification(
          0,
          R.drawable.offline,
          service.getString(R.string.NotificationTitleException),
          service.getString(R.string.NotificationTitleException),
          service.getString(R.string.NotificationMessageException));
      new DisconnectThread(this).start();
      service.handler.removeCallbacks(service.networkReconnectRunnable);
      service.handler.postDelayed(service.networkReconnectRunnable, 5000);
      if (service.appData.account != null
          && service.appData.account != AccountInfo.EMPTY
          && service.appData.account.number != null
          && service.appData.account.number.length() > 0)
      {
        service.appData.reconnecting = true;
        service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.check.network"));
        service.appData.foreground = (service.appData
            .getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        if (service.appData.foreground
            && service.appData.loggedIn)
          service.showDisconnected();
      }
      break;

    default:
      break;
    }
  }
}
