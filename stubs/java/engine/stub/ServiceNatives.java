// Stand-in for the native engine behind InteractionService: each `native` method of
// InteractionService is glue in stubs/native/engine.c that calls the static method of the same
// name here and returns its answer. Replies that the real engine sends later (ReturnResult) are
// queued in Events.
package engine.stub;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;

/**
 * Maps the engine calls onto the shared simulated World: most methods take World.LOCK and act on
 * World.device and its logged-in account, answering by return value or by queuing a result code
 * through send or deliver, whose Runnable stores the value a later getter reads. In this stub many
 * arguments are ignored (for example port, ip, netType, camera, size), several calls have empty
 * bodies or fixed returns (UpdateCapability, setSimStrict, FileContinue, IofficeReg, IofficeInit),
 * and GetLoginIp always gives the loopback address.
 */
final class ServiceNatives {
    private ServiceNatives() {
    }

    private static Device d() {
        return World.device;
    }

    private static Account acc() {
        return World.device.account;
    }

    /**
     * Engine start (onCreate). The library keeps the service for ReturnResult; the web stand-in is
     * started too, so that no HTTP request of the app leaves the machine.
     */
    static String step(int a, int b) {
        try {
            HttpStandIn.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("web stand-in could not start", e);
        }
        return "engine-stub " + a + "." + b;
    }

    /** Engine shutdown (onDestroy): the session with the servers ends. */
    static int realse() {
        synchronized (World.LOCK) {
            World.detach(d());
            return 0;
        }
    }

    // ------------------------------------------------------------------ servers

    static void addServer(String ip) {
        synchronized (World.LOCK) {
            if (ip != null && ip.length() > 0)
                d().servers.add(ip);
        }
    }

    static void clearServer() {
        synchronized (World.LOCK) {
            d().servers.clear();
        }
    }

    /** Setting the offline-message servers lets the engine learn of messages kept for it (10004). */
    static void addOflServer(String ip) {
        synchronized (World.LOCK) {
            Device d = d();
            if (ip == null || ip.length() == 0)
                return;
            d.messageServers.add(ip);
            if (d.account != null && !d.account.offline.isEmpty() && !d.offlineAnnounced) {
                d.offlineAnnounced = true;
                d.send(Codes.OFFLINE_WAITING, Codes.SUB_MESSAGE);
            }
        }
    }

    static void clearOflServer() {
        synchronized (World.LOCK) {
            d().messageServers.clear();
        }
    }

    // ------------------------------------------------------------------ account

    static int loginExten(String user, String password, int port, int sin, String ip, int ext, int netType) {
        synchronized (World.LOCK) {
            d().loginFlags = sin;
            World.login(d(), user, password, Codes.SUB_ACCOUNT);
            return 0;
        }
    }

    /** Logs in the account the last registration created, without a password. */
    static void DirectLoginExten(int flag) {
        synchronized (World.LOCK) {
            Device d = d();
            if (World.serverDown || d.servers.isEmpty()) {
                d.send(Codes.UNREACHABLE, Codes.SUB_DIRECT);
                return;
            }
            if (d.registered == null) {
                d.send(Codes.LOGIN_NO_ACCOUNT, Codes.SUB_DIRECT);
                return;
            }
            World.attach(d, d.registered);
            d.offlineAnnounced = false;
            d.send(Codes.LOGIN_OK, Codes.SUB_DIRECT);
        }
    }

    static int loginout() {
        synchronized (World.LOCK) {
            World.detach(d());
            return 0;
        }
    }

    static void RegNew(String[] servers, int port, String userName, int network) {
        synchronized (World.LOCK) {
            World.register(d(), servers, userName);
        }
    }

    static String getRegNum() {
        synchronized (World.LOCK) {
            return d().regNum;
        }
    }

    static String[] GetClientInfo() {
        synchronized (World.LOCK) {
            Account a = acc();
            if (a == null)
                return new String[6];
            return new String[] { a.nick, a.signature, a.region, a.email, a.mobile, a.number };
        }
    }

    /** The address the servers see the app come from. */
    static String GetLoginIp() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /** The features the servers offer (bits 0x01 to 0x80). */
    static int GetCapability() {
        synchronized (World.LOCK) {
            return World.capability;
        }
    }

    static void UpdateCapability() {
    }

    /** 0: the account is in free mode; 1 only for an account a test made paid. */
    static int FetchAttribute() {
        synchronized (World.LOCK) {
            return acc() != null && acc().paid ? 1 : 0;
        }
    }

    static void ChangePwd(String oldPassword, String newPassword) {
        synchronized (World.LOCK) {
            Account a = acc();
            if (a != null && oldPassword != null && oldPassword.equals(a.password)
                    && newPassword != null && newPassword.length() > 0) {
                a.password = newPassword;
                d().send(Codes.PASSWORD_CHANGED, Codes.SUB_ACCOUNT);
            } else {
                d().send(Codes.PASSWORD_NOT_CHANGED, Codes.SUB_ACCOUNT);
            }
        }
    }

    /** Profile {nick, signature, region, email, ...}: the first four are stored. */
    static void ChangeInfo(String[] profile) {
        synchronized (World.LOCK) {
            Account a = acc();
            if (a == null || profile == null || profile.length == 0) {
                d().send(Codes.PROFILE_NOT_CHANGED, Codes.SUB_ACCOUNT);
                return;
            }
            if (profile.length > 0 && profile[0] != null)
                a.nick = profile[0];
            if (profile.length > 1 && profile[1] != null)
                a.signature = profile[1];
            if (profile.length > 2 && profile[2] != null)
                a.region = profile[2];
            if (profile.length > 3 && profile[3] != null)
                a.email = profile[3];
            d().send(Codes.PROFILE_CHANGED, Codes.SUB_ACCOUNT);
        }
    }

    static void UpdateDisplay(String display) {
    }

    static void setSimStrict(int value) {
    }

    static void CreateContact() {
    }

    static void CreateTransfer() {
    }

    static void CreateTextMsg(String owner) {
    }

    // ------------------------------------------------------------------ mobile and account binding

    static void MobileBind(String mobile) {
        synchronized (World.LOCK) {
            Account a = acc();
            int code;
            if (a == null)
                code = Codes.MOBILE_BIND_FAILED;
            else if (!World.validMobile(mobile))
                code = Codes.MOBILE_INVALID;
            else {
                Account other = World.resolve(mobile);
                if (other != null && other != a)
                    code = Codes.MOBILE_TAKEN;
                else {
                    a.mobile = mobile;
                    code = Codes.MOBILE_BOUND;
                }
            }
            d().send(code, Codes.SUB_ACCOUNT);
        }
    }

    static void Modifybindmobile(String mobile) {
        synchronized (World.LOCK) {
            Account a = acc();
            Account other = World.resolve(mobile);
            if (a != null && a.mobile != null && World.validMobile(mobile) && (other == null || other == a)) {
                a.mobile = mobile;
                d().send(Codes.MOBILE_MODIFIED, Codes.SUB_ACCOUNT);
            } else {
                d().send(Codes.MOBILE_NOT_MODIFIED, Codes.SUB_ACCOUNT);
            }
        }
    }

    static void Deletebindmobile() {
        synchronized (World.LOCK) {
            Account a = acc();
            if (a != null && a.mobile != null) {
                a.mobile = null;
                d().send(Codes.MOBILE_DELETED, Codes.SUB_ACCOUNT);
            } else {
                d().send(Codes.MOBILE_NOT_DELETED, Codes.SUB_ACCOUNT);
            }
        }
    }

    static void querybindmob() {
        synchronized (World.LOCK) {
            Account a = acc();
            final Device d = d();
            if (a != null && a.mobile != null) {
                final String mobile = a.mobile;
                d.deliver(Codes.MOBILE_QUERY_BOUND, Codes.SUB_ACCOUNT, new Runnable() {
                    public void run() {
                        d.boundMobile = mobile;
                    }
                });
            } else {
                d.deliver(Codes.MOBILE_QUERY_NONE, Codes.SUB_ACCOUNT, new Runnable() {
                    public void run() {
                        d.boundMobile = null;
                    }
                });
            }
        }
    }

    static String getbindnumber() {
        synchronized (World.LOCK) {
            return d().boundMobile;
        }
    }

    static void AccountBind(String account, int type) {
        synchronized (World.LOCK) {
            Account a = acc();
            int code;
            if (a == null || account == null || (account.indexOf('@') < 0 && World.digits(account).length() == 0) || (type != 1 && type != 2))
                code = Codes.ACCOUNT_BIND_FAILED;
            else {
                Account other = World.resolve(account);
                if (other != null && other != a)
                    code = Codes.ACCOUNT_TAKEN;
                else {
                    // a mobile (type 2) becomes the account's bound mobile (querybindmob, Deletebindmobile)
                    if (type == 2)
                        a.mobile = account;
                    else if (a.find(type, account) == null)
                        a.bindings.add(new Account.Binding(type, account));
                    code = Codes.ACCOUNT_BOUND;
                }
            }
            d().send(code, Codes.SUB_ACCOUNT);
        }
    }

    static void QueryBindAccount() {
        synchronized (World.LOCK) {
            Account a = acc();
            final Device d = d();
            if (a == null) {
                d.send(Codes.BINDINGS_FAILED, Codes.SUB_ACCOUNT);
                return;
            }
            final List<String[]> list = new java.util.ArrayList<String[]>();
            for (Account.Binding b : a.listed())
                list.add(new String[] { String.valueOf(b.type), b.value });
            d.deliver(Codes.BINDINGS, Codes.SUB_ACCOUNT, new Runnable() {
                public void run() {
                    d.bindings = list;
                }
            });
        }
    }

    static int GetBindedCount() {
        synchronized (World.LOCK) {
            return d().bindings.size();
        }
    }

    static int GetBindedType(int i) {
        synchronized (World.LOCK) {
            List<String[]> list = d().bindings;
            return i >= 0 && i < list.size() ? Integer.parseInt(list.get(i)[0]) : 0;
        }
    }

    static String GetBindedAccount(int i) {
        synchronized (World.LOCK) {
            List<String[]> list = d().bindings;
            return i >= 0 && i < list.size() ? list.get(i)[1] : null;
        }
    }

    static void ModifyBindAccount(String oldAccount, String newAccount, int type) {
        synchronized (World.LOCK) {
            Account a = acc();
            Account.Binding b = a == null ? null : a.find(type, oldAccount);
            Account other = World.resolve(newAccount);
            if (b != null && (newAccount.indexOf('@') >= 0 || World.digits(newAccount).length() > 0) && (other == null || other == a)) {
                b.value = newAccount;
                d().send(Codes.BINDING_MODIFIED, Codes.SUB_ACCOUNT);
            } else {
                d().send(Codes.BINDING_NOT_MODIFIED, Codes.SUB_ACCOUNT);
            }
        }
    }

    static void DeleteBindAccount(String account, int type) {
        synchronized (World.LOCK) {
            Account a = acc();
            Account.Binding b = a == null ? null : a.find(type, account);
            if (b != null) {
                a.bindings.remove(b);
                d().send(Codes.BINDING_DELETED, Codes.SUB_ACCOUNT);
            } else if (a != null && type == 2 && a.mobile != null && World.sameNumber(a.mobile, account)) {
                a.mobile = null;
                d().send(Codes.BINDING_DELETED, Codes.SUB_ACCOUNT);
            } else {
                d().send(Codes.BINDING_NOT_DELETED, Codes.SUB_ACCOUNT);
            }
        }
    }

    // ------------------------------------------------------------------ number mapping and presence

    static void StMapNum(String number) {
        synchronized (World.LOCK) {
            final Device d = d();
            final Account a = d.account == null ? null : World.resolve(number);
            if (a == null) {
                d.send(Codes.NOT_MAPPED, Codes.SUB_MAP);
                return;
            }
            d.deliver(Codes.MAPPED, Codes.SUB_MAP, new Runnable() {
                public void run() {
                    d.mappedNumber = a.number;
                }
            });
        }
    }

    static String GetMapNum() {
        synchronized (World.LOCK) {
            return d().mappedNumber;
        }
    }

    static void DecStatus(String number) {
        synchronized (World.LOCK) {
            Account a = World.resolve(number);
            boolean online = d().account != null && a != null && a.online != null;
            d().send(online ? Codes.ONLINE : Codes.OFFLINE, Codes.SUB_MAP);
        }
    }

    // ------------------------------------------------------------------ calls

    static int CallPhone(String number) {
        synchronized (World.LOCK) {
            World.dial(d(), number, false);
            return 0;
        }
    }

    /** Answers the ringing incoming call. */
    static int beginLisent() {
        synchronized (World.LOCK) {
            World.answer(d());
            return 0;
        }
    }

    static String getIncomingNum() {
        synchronized (World.LOCK) {
            return d().incomingFrom;
        }
    }

    /** Hangs up the call or the monitoring in progress. */
    static int cancle() {
        synchronized (World.LOCK) {
            return World.hangUp(d()) ? 0 : -1;
        }
    }

    // ------------------------------------------------------------------ monitoring

    static void SetMonitoringPwd(int allow, String password) {
        synchronized (World.LOCK) {
            d().monitorAllowed = allow == 1;
            d().monitorPassword = password == null ? "" : password;
        }
    }

    static String GetMonitoringPwd() {
        synchronized (World.LOCK) {
            return d().monitorPassword;
        }
    }

    static int GetMonitoringAllow() {
        synchronized (World.LOCK) {
            return d().monitorAllowed ? 1 : 0;
        }
    }

    static int Monitoring(String number, String password, int camera) {
        synchronized (World.LOCK) {
            World.monitor(d(), number, password, camera);
            return 0;
        }
    }

    static String getMorNum() {
        synchronized (World.LOCK) {
            return d().watcherNumber;
        }
    }

    static int GetMonitorId() {
        synchronized (World.LOCK) {
            return d().watcherCamera;
        }
    }

    static void IsMultiMonitor(int allow) {
    }

    static void ChangeControlState(int state) {
        synchronized (World.LOCK) {
            World.changeControl(d(), state);
        }
    }

    static void QueryControlAbility() {
        synchronized (World.LOCK) {
            World.queryControl(d());
        }
    }

    static int SetControlAbility(int ability) {
        synchronized (World.LOCK) {
            World.setControl(d(), ability);
            return 0;
        }
    }

    // ------------------------------------------------------------------ text messages

    static void SendTextMsgExten(String to, String message, int numType, int msgType) {
        synchronized (World.LOCK) {
            World.text(d(), to, message);
        }
    }

    static int GetMsgTotalNum() {
        synchronized (World.LOCK) {
            return d().messageTotal;
        }
    }

    static String GetMsgSendTvnum() {
        synchronized (World.LOCK) {
            Message m = d().message;
            return m == null ? null : m.from;
        }
    }

    static String GetMsgContext() {
        synchronized (World.LOCK) {
            Message m = d().message;
            return m == null ? null : m.body;
        }
    }

    static String GetMsgTime() {
        synchronized (World.LOCK) {
            Message m = d().message;
            return m == null ? null : m.time;
        }
    }

    /** Connects to the offline-message server (10005) when one was given. */
    static void ConnectOflServer() {
        synchronized (World.LOCK) {
            if (d().account != null && !d().messageServers.isEmpty())
                d().send(Codes.OFFLINE_SERVER_READY, Codes.SUB_MESSAGE);
        }
    }

    /** Fetches the next kept message (10003); its total counts it and those after it. */
    static void QueryOflMsg() {
        synchronized (World.LOCK) {
            Account a = acc();
            if (a == null || a.offline.isEmpty() || d().messageServers.isEmpty())
                return;
            int total = a.offline.size();
            Message m = a.offline.remove(0);
            World.deliverMessage(d(), Codes.OFFLINE_MESSAGE, m, total);
        }
    }

    // ------------------------------------------------------------------ files

    /** Offers the file at path to number, under name. */
    static void FileTransfer(String number, String path, String name) {
        synchronized (World.LOCK) {
            byte[] data = null;
            try {
                if (path != null)
                    data = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                data = null;
            }
            World.offerFile(d(), number, name != null ? name : path == null ? "" : new File(path).getName(), data);
        }
    }

    static void FileAgree(String path) {
        synchronized (World.LOCK) {
            World.acceptFile(d(), path);
        }
    }

    static void FileReject() {
        synchronized (World.LOCK) {
            World.rejectFile(d());
        }
    }

    static void FileCancel() {
        synchronized (World.LOCK) {
            World.cancelFile(d());
        }
    }

    static void FileContinue(int length) {
    }

    static int FileRemaininfo() {
        synchronized (World.LOCK) {
            return (int) d().fileRemaining;
        }
    }

    static String FileGetRcvTel() {
        synchronized (World.LOCK) {
            Transfer t = d().offered;
            return t == null ? null : t.from.number();
        }
    }

    static String FileGetFileName() {
        synchronized (World.LOCK) {
            Transfer t = d().offered;
            return t == null ? null : t.name;
        }
    }

    static long FileGetFileSize() {
        synchronized (World.LOCK) {
            Transfer t = d().offered;
            return t == null ? 0 : t.data.length;
        }
    }

    // ------------------------------------------------------------------ video conference (Office)

    static int IofficeInit() {
        return 0;
    }

    static void IofficeReg() {
    }

    static int IofficeMasterLogin(String title, String password, String subject, String address) {
        synchronized (World.LOCK) {
            World.officeChair(d(), title, password, subject, address, World.ROOM_CAPACITY);
            return 0;
        }
    }

    static int IofficeParticipateLogin(String chair, String password) {
        synchronized (World.LOCK) {
            return World.officeJoin(d(), chair, password);
        }
    }

    static int IofficeConnect(String number, String password, boolean forbidSpeak, int size) {
        synchronized (World.LOCK) {
            return World.officeConnect(d());
        }
    }

    static void IofficeRelease() {
        synchronized (World.LOCK) {
            World.officeRelease(d());
        }
    }

    static String[] IofficeGetKtvInfo() {
        synchronized (World.LOCK) {
            return d().roomInfo;
        }
    }

    static int IofficeApplySpeak() {
        synchronized (World.LOCK) {
            return World.officeSpeak(d());
        }
    }

    static int IofficeCancelApplySpeak() {
        synchronized (World.LOCK) {
            return World.officeStopSpeaking(d());
        }
    }

    static int IofficeForbidSpeak() {
        synchronized (World.LOCK) {
            return World.officeForbid(d());
        }
    }

    static int IofficeAllowSpeak() {
        synchronized (World.LOCK) {
            return World.officeAllow(d());
        }
    }

    static int IofficeKickout(String number) {
        synchronized (World.LOCK) {
            return World.officeKick(d(), number);
        }
    }

    static int IofficeRing(int flag) {
        synchronized (World.LOCK) {
            return World.officeRing(d(), flag);
        }
    }

    static int IofficeSendWordMsg(String message, String word, int type, String time, int flag) {
        synchronized (World.LOCK) {
            return World.officeWord(d(), message, flag);
        }
    }

    static String[] IofficeGetWordMsg() {
        synchronized (World.LOCK) {
            return d().officeWord;
        }
    }

    static int IofficeInviteSpeak(String number) {
        synchronized (World.LOCK) {
            return World.officeInvite(d(), number);
        }
    }

    static int IofficeCancelInviteSpeak(String number) {
        synchronized (World.LOCK) {
            return World.officeCancelInvite(d(), number);
        }
    }

    static int[] IofficeGetSpeakerResolution() {
        synchronized (World.LOCK) {
            return d().speakerResolution;
        }
    }

    // ------------------------------------------------------------------ audio meeting

    static int AudioMeetingMasterLogin(String title, String password, String subject, String address) {
        synchronized (World.LOCK) {
            World.meetingChair(d(), title, password, subject, address, World.ROOM_CAPACITY);
            return 0;
        }
    }

    static int AudioMeetingParticipateLogin(String chair, String password) {
        synchronized (World.LOCK) {
            return World.meetingJoin(d(), chair, password);
        }
    }

    static int AudioMeetingConnect(String number, String name) {
        synchronized (World.LOCK) {
            return World.meetingConnect(d(), number, name);
        }
    }

    static String[] AudioMeetingGetInfo() {
        synchronized (World.LOCK) {
            return d().meetingInfo;
        }
    }

    static void AudioMeetingRelease() {
        synchronized (World.LOCK) {
            World.meetingRelease(d());
        }
    }

    static int AudioMeetingForbidAllSpeak() {
        synchronized (World.LOCK) {
            return World.meetingForbidAll(d(), true);
        }
    }

    static int AudioMeetingCancelForbidAllSpeak() {
        synchronized (World.LOCK) {
            return World.meetingForbidAll(d(), false);
        }
    }

    static int AudioMeetingForbidOneSpeak(String number) {
        synchronized (World.LOCK) {
            return World.meetingForbidOne(d(), number, true);
        }
    }

    static int AudioMeetingCancelForbidOneSpeak(String number) {
        synchronized (World.LOCK) {
            return World.meetingForbidOne(d(), number, false);
        }
    }

    static int AudioMeetingKickout(String number) {
        synchronized (World.LOCK) {
            return World.meetingKick(d(), number);
        }
    }

    static int AudioMeetingSendWordMsg(String message, String word, int type, String time, int flag) {
        synchronized (World.LOCK) {
            return World.meetingWord(d(), message, flag);
        }
    }

    static String[] AudioMeetingGetWordMsg() {
        synchronized (World.LOCK) {
            return d().meetingWord;
        }
    }
}
