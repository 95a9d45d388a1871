// Stand-in for the maker's servers (accounts, presence and number mapping, calls, monitoring, text
// messages, files, conference rooms and audio meetings) and for the other people using them. The
// app's engine (Device, reached through stubs/native) and the peers (Peer) are its clients. Every
// reply is worked out here from what the clients sent. Server addresses are only recorded: nothing
// is dialled.
package engine.stub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/** The servers' state; reset() between tests. All state is guarded by LOCK. */
public final class World {
    private World() {
    }

    static final Object LOCK = new Object();

    /** The password a new account gets at registration (RegNew carries none). */
    public static final String DEFAULT_PASSWORD = "<default-password>";
    /** The servers' addresses (documentation range), as the server list (serverip.txt) gives them. */
    static final String[] LOGIN_SERVERS = { "192.0.2.1", "192.0.2.2" };
    static final String[] MESSAGE_SERVERS = { "192.0.2.101" };
    /** Members a room takes besides its chair, unless the chair sets another number. */
    public static final int ROOM_CAPACITY = 8;
    static final int FIRST_NUMBER = 61000001;

    static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    static final List<Room> rooms = new ArrayList<Room>();
    static final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    static final List<Peer> peers = new ArrayList<Peer>();
    static int nextNumber = FIRST_NUMBER;
    static boolean serverDown;
    /** The features the servers offer (GetCapability): 0x04 is camera control. */
    static int capability = 0xFF;
    /** This app's engine. */
    static Device device = new Device();
    private static Timer timer;
    private static int generation;

    // ------------------------------------------------------------------ test controls

    /** Forgets every account, room, message, peer and waiting event: a fresh world. */
    public static void reset() {
        synchronized (LOCK) {
            generation++;
            if (timer != null)
                timer.cancel();
            timer = null;
            accounts.clear();
            rooms.clear();
            reports.clear();
            peers.clear();
            nextNumber = FIRST_NUMBER;
            serverDown = false;
            capability = 0xFF;
            device = new Device();
            Events.clear();
        }
    }

    /**
     * Takes the servers down (true) or brings them back. While down, logins and registrations get
     * 33333; taking them down drops the app's session with 22222.
     */
    public static void setServerDown(boolean down) {
        synchronized (LOCK) {
            serverDown = down;
            if (down && device.account != null) {
                detach(device);
                device.send(Codes.DISCONNECTED, Codes.SUB_ACCOUNT);
            }
        }
    }

    /** Drops the app's connection (22222): the server forgets its session. */
    public static void disconnectDevice() {
        synchronized (LOCK) {
            if (device.account != null)
                detach(device);
            device.send(Codes.DISCONNECTED, Codes.SUB_ACCOUNT);
        }
    }

    /** Sets the features the servers offer; a logged-in app is told (40151). */
    public static void setCapability(int bits) {
        synchronized (LOCK) {
            capability = bits;
            if (device.account != null)
                device.send(Codes.CAPABILITY_CHANGED, Codes.SUB_ACCOUNT);
        }
    }

    /** Makes an account paid: it is no longer in free mode when it next logs in. */
    public static void setPaid(String id) {
        synchronized (LOCK) {
            resolve(id).paid = true;
        }
    }

    /** The number the app is logged in with, null when it is not. */
    public static String deviceNumber() {
        synchronized (LOCK) {
            return device.account == null ? null : device.account.number;
        }
    }

    /** The flags the app's last login sent: language (10 for Chinese) and network bits. */
    public static int deviceLoginFlags() {
        synchronized (LOCK) {
            return device.loginFlags;
        }
    }

    /** The number the app's last registration got, null when none. */
    public static String registeredNumber() {
        synchronized (LOCK) {
            return device.registered == null ? null : device.registered.number;
        }
    }

    /** Creates an account directly on the server (as if registered elsewhere); its number. */
    public static String createAccount(String password) {
        synchronized (LOCK) {
            return newAccount(password).number;
        }
    }

    public static String passwordOf(String id) {
        synchronized (LOCK) {
            Account a = resolve(id);
            return a == null ? null : a.password;
        }
    }

    /** The profile {nick, signature, region, email, mobile} of an account. */
    public static String[] profileOf(String id) {
        synchronized (LOCK) {
            Account a = resolve(id);
            return a == null ? null : new String[] { a.nick, a.signature, a.region, a.email, a.mobile };
        }
    }

    /** The bindings of an account as {type, value} (type "1" account, "2" mobile). */
    public static List<String[]> bindingsOf(String id) {
        synchronized (LOCK) {
            List<String[]> list = new ArrayList<String[]>();
            Account a = resolve(id);
            if (a != null)
                for (Account.Binding b : a.listed())
                    list.add(new String[] { String.valueOf(b.type), b.value });
            return list;
        }
    }

    public static boolean isOnline(String id) {
        synchronized (LOCK) {
            Account a = resolve(id);
            return a != null && a.online != null;
        }
    }

    /** Error reports posted to the web stand-in (SystemException.aspx), as form fields. */
    public static List<Map<String, String>> errorReports() {
        synchronized (LOCK) {
            return new ArrayList<Map<String, String>>(reports);
        }
    }

    /** The members (numbers) of the video-conference room chaired by id, null when none. */
    public static List<String> roomMembers(String chairId) {
        synchronized (LOCK) {
            Room r = findRoom(false, chairId);
            return r == null ? null : numbers(r.members);
        }
    }

    /** The members (numbers) of the audio meeting chaired by id, null when none. */
    public static List<String> meetingMembers(String chairId) {
        synchronized (LOCK) {
            Room r = findRoom(true, chairId);
            return r == null ? null : numbers(r.members);
        }
    }

    // ------------------------------------------------------------------ numbers and accounts

    static Account newAccount(String password) {
        String number = String.valueOf(nextNumber++);
        Account a = new Account(number, password);
        accounts.put(number, a);
        return a;
    }

    /** The digits of a number, whatever its written form ("86|138...", "+86 138...", "61000001"). */
    static String digits(String id) {
        if (id == null)
            return "";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < id.length(); i++)
            if (Character.isDigit(id.charAt(i)))
                b.append(id.charAt(i));
        return b.toString();
    }

    /**
     * Same number: same digits, or (for mobiles) one ends with the other's 7 or more digits.
     * E-mail addresses (bound accounts) compare as text.
     */
    static boolean sameNumber(String a, String b) {
        if (a != null && b != null && (a.indexOf('@') >= 0 || b.indexOf('@') >= 0))
            return a.trim().equalsIgnoreCase(b.trim());
        String x = digits(a);
        String y = digits(b);
        if (x.length() == 0 || y.length() == 0)
            return false;
        if (x.equals(y))
            return true;
        String shorter = x.length() < y.length() ? x : y;
        String longer = x.length() < y.length() ? y : x;
        return shorter.length() >= 7 && longer.endsWith(shorter);
    }

    /** Number mapping: the account a number, a bound mobile or a bound account stands for. */
    static Account resolve(String id) {
        if (id == null || id.trim().length() == 0)
            return null;
        Account a = accounts.get(id.trim());
        if (a != null)
            return a;
        String d = digits(id);
        for (Account x : accounts.values())
            if (digits(x.number).equals(d))
                return x;
        for (Account x : accounts.values()) {
            if (x.mobile != null && sameNumber(x.mobile, id))
                return x;
            for (Account.Binding b : x.bindings)
                if (sameNumber(b.value, id))
                    return x;
        }
        return null;
    }

    static Endpoint online(String id) {
        Account a = resolve(id);
        return a == null ? null : a.online;
    }

    static boolean validMobile(String m) {
        if (m == null)
            return false;
        String d = digits(m);
        return d.length() >= 7 && d.length() <= 15 && m.matches("[+0-9 |()-]+");
    }

    private static List<String> numbers(List<Endpoint> list) {
        List<String> out = new ArrayList<String>();
        for (Endpoint e : list)
            out.add(e.number());
        return out;
    }

    static boolean same(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    /** Runs r under the lock after ms, unless the world was reset meanwhile. */
    static void later(long ms, final Runnable r) {
        final int gen = generation;
        if (timer == null)
            timer = new Timer("engine-stub-world", true);
        timer.schedule(new TimerTask() {
            public void run() {
                synchronized (LOCK) {
                    if (gen == generation)
                        r.run();
                }
            }
        }, ms);
    }

    // ------------------------------------------------------------------ sessions

    /** Logs e in to a: a client already logged in to a is forced offline (716). */
    static void attach(Endpoint e, Account a) {
        if (e.account != null && e.account != a)
            detach(e);
        if (a.online != null && a.online != e) {
            Endpoint old = a.online;
            detach(old);
            old.send(Codes.FORCED_OFFLINE, Codes.SUB_ACCOUNT);
        }
        e.account = a;
        a.online = e;
    }

    /** Ends e's session: its call, monitoring, rooms and transfer end for the others too. */
    static void detach(Endpoint e) {
        hangUp(e);
        officeRelease(e);
        meetingRelease(e);
        cancelFile(e);
        if (e.account != null && e.account.online == e)
            e.account.online = null;
        e.account = null;
    }

    static void login(Device d, String user, String password, int subCode) {
        if (serverDown || d.servers.isEmpty()) {
            d.send(Codes.UNREACHABLE, subCode);
            return;
        }
        Account a = resolve(user);
        if (a == null) {
            d.send(Codes.LOGIN_NO_ACCOUNT, subCode);
            return;
        }
        if (password == null || !password.equals(a.password)) {
            d.send(Codes.LOGIN_BAD_PASSWORD, subCode);
            return;
        }
        attach(d, a);
        d.offlineAnnounced = false;
        d.send(Codes.LOGIN_OK, subCode);
    }

    static void register(Device d, String[] servers, String userName) {
        if (serverDown || servers == null || servers.length == 0) {
            d.send(Codes.UNREACHABLE, Codes.SUB_REGISTER);
            return;
        }
        if (userName != null && userName.length() > 0 && resolve(userName) != null) {
            d.send(Codes.REGISTER_FAILED, Codes.SUB_REGISTER);
            return;
        }
        final Account a = newAccount(DEFAULT_PASSWORD);
        final Device dev = d;
        d.registered = a;
        d.deliver(Codes.REGISTER_OK, Codes.SUB_REGISTER, new Runnable() {
            public void run() {
                dev.regNum = a.number;
            }
        });
    }

    // ------------------------------------------------------------------ calls

    static void dial(Endpoint from, String to, boolean audioOnly) {
        Endpoint callee = from.account == null ? null : online(to);
        if (callee == null || callee == from) {
            from.send(Codes.NOT_REACHABLE, Codes.SUB_CALL);
            return;
        }
        if (callee.busy() || from.busy()) {
            from.send(Codes.BUSY, Codes.SUB_CALL);
            return;
        }
        Call c = new Call(from, callee, audioOnly);
        from.call = c;
        callee.call = c;
        from.send(Codes.RINGING, Codes.SUB_CALL);
        final Endpoint ce = callee;
        final String address = from.name() + " <sip:" + from.number() + "@" + LOGIN_SERVERS[0] + ">";
        callee.deliver(Codes.INCOMING_CALL, Codes.SUB_CALL, new Runnable() {
            public void run() {
                ce.incomingFrom = address;
            }
        });
    }

    static void answer(Endpoint e) {
        Call c = e.call;
        if (c == null || c.callee != e || c.answered)
            return;
        c.answered = true;
        for (Endpoint x : new Endpoint[] { c.caller, c.callee }) {
            x.send(Codes.ANSWERED, Codes.SUB_CALL);
            x.send(Codes.AV_UP, Codes.SUB_AV);
            if (!c.audioOnly)
                x.send(Codes.AV_SETBAND, Codes.SUB_AV);
        }
    }

    /** Ends e's call (506 with subCode 8) or monitoring (506 with subCode 9), for both sides. */
    static boolean hangUp(Endpoint e) {
        boolean ended = false;
        Call c = e.call;
        if (c != null) {
            c.caller.call = null;
            c.callee.call = null;
            e.send(Codes.ENDED, Codes.SUB_CALL);
            c.other(e).send(Codes.ENDED, Codes.SUB_CALL);
            ended = true;
        }
        Watch w = e.watch;
        if (w != null) {
            w.watcher.watch = null;
            w.watched.watch = null;
            e.send(Codes.ENDED, Codes.SUB_MONITOR);
            w.other(e).send(Codes.ENDED, Codes.SUB_MONITOR);
            ended = true;
        }
        return ended;
    }

    // ------------------------------------------------------------------ monitoring

    static final int CAMERAS = 2;

    static void monitor(Endpoint from, String target, String password, final int camera) {
        final Endpoint w = from.account == null ? null : online(target);
        if (w == null || w == from) {
            from.send(Codes.NOT_REACHABLE, Codes.SUB_MONITOR);
            return;
        }
        if (w.busy() || from.busy()) {
            from.send(Codes.BUSY, Codes.SUB_CALL);
            return;
        }
        if (!w.monitorAllowed) {
            from.send(Codes.MONITOR_DISABLED, Codes.SUB_MONITOR);
            return;
        }
        if (!same(password, w.monitorPassword)) {
            from.send(Codes.MONITOR_BAD_PASSWORD, Codes.SUB_MONITOR);
            return;
        }
        if (camera < 0 || camera >= CAMERAS) {
            from.send(Codes.MONITOR_NO_CAMERA, Codes.SUB_MONITOR);
            return;
        }
        Watch m = new Watch(from, w, camera);
        from.watch = m;
        w.watch = m;
        from.send(Codes.ANSWERED, Codes.SUB_MONITOR);
        from.send(Codes.AV_UP, Codes.SUB_AV);
        from.send(Codes.AV_SETBAND, Codes.SUB_AV);
        final String watcher = from.number();
        w.deliver(Codes.ANSWERED, Codes.SUB_MONITOR, new Runnable() {
            public void run() {
                w.watcherNumber = watcher;
                w.watcherCamera = camera;
            }
        });
        w.send(Codes.AV_UP, Codes.SUB_AV);
    }

    /** The watcher asks the camera to move closer (1) or farther (2). */
    static void changeControl(Endpoint watcher, int state) {
        Watch m = watcher.watch;
        if (m != null && m.watcher == watcher)
            m.watched.send(state == 1 ? Codes.CONTROL_CLOSER : Codes.CONTROL_FARTHER, Codes.SUB_MONITOR);
    }

    /** The watcher asks what it may control; the watched side is asked (1070) and answers. */
    static void queryControl(Endpoint watcher) {
        Watch m = watcher.watch;
        if (m == null || m.watcher != watcher)
            return;
        m.watched.send(Codes.CONTROL_QUERY, Codes.SUB_MONITOR);
        if (m.watched instanceof Peer)
            setControl(m.watched, m.watched.controlAbility);
    }

    static void setControl(Endpoint watched, int ability) {
        watched.controlAbility = ability;
        Watch m = watched.watch;
        if (m == null || m.watched != watched)
            return;
        int code = ability == 1 ? Codes.ABILITY_1 : ability == 2 ? Codes.ABILITY_2
                : ability == 3 ? Codes.ABILITY_3 : Codes.ABILITY_0;
        m.watcher.send(code, Codes.SUB_MONITOR);
    }

    // ------------------------------------------------------------------ text messages

    static void text(Endpoint from, String to, String body) {
        Account a = resolve(to);
        if (from.account == null || a == null || body == null) {
            from.send(Codes.MESSAGE_FAILED, Codes.SUB_MESSAGE);
            return;
        }
        Message m = new Message(from.number(), body);
        if (a.online != null)
            deliverMessage(a.online, Codes.MESSAGE, m, 1);
        else
            a.offline.add(m);
    }

    static void deliverMessage(final Endpoint e, int code, final Message m, final int total) {
        e.deliver(code, Codes.SUB_MESSAGE, new Runnable() {
            public void run() {
                e.message = m;
                e.messageTotal = total;
            }
        });
    }

    // ------------------------------------------------------------------ files

    static final long PROGRESS_INTERVAL = 200;

    static void offerFile(Endpoint from, String to, String name, byte[] data) {
        if (data == null) {
            from.send(Codes.FILE_UNREADABLE, Codes.SUB_FILE);
            return;
        }
        final Endpoint r = from.account == null ? null : online(to);
        if (r == null || r == from) {
            from.send(Codes.FILE_PEER_UNREACHABLE, Codes.SUB_FILE);
            return;
        }
        if (r.transfer != null || from.transfer != null) {
            from.send(Codes.FILE_PEER_BUSY, Codes.SUB_FILE);
            return;
        }
        final Transfer t = new Transfer(from, r, name, data);
        from.transfer = t;
        r.transfer = t;
        r.deliver(Codes.FILE_OFFER, Codes.SUB_FILE, new Runnable() {
            public void run() {
                r.offered = t;
            }
        });
    }

    /** The receiver takes the file: progress for both sides, then 40122 and the file is there. */
    static void acceptFile(Endpoint r, String path) {
        final Transfer t = r.transfer;
        if (t == null || t.to != r || t.accepted)
            return;
        t.accepted = true;
        t.path = path;
        long size = t.data.length;
        int steps = (int) Math.max(1, Math.min(4, (size + 1023) / 1024));
        for (int i = 1; i <= steps; i++) {
            final long remaining = size - size * i / steps;
            final boolean last = i == steps;
            later(PROGRESS_INTERVAL * i, new Runnable() {
                public void run() {
                    if (t.from.transfer != t && t.to.transfer != t)
                        return; // cancelled
                    progress(t.from, remaining);
                    progress(t.to, remaining);
                    if (last) {
                        t.from.transfer = null;
                        t.to.transfer = null;
                        t.to.deliver(Codes.FILE_DONE, Codes.SUB_FILE, new Runnable() {
                            public void run() {
                                t.to.fileArrived(t);
                            }
                        });
                        t.from.send(Codes.FILE_DONE, Codes.SUB_FILE);
                    }
                }
            });
        }
    }

    private static void progress(final Endpoint e, final long remaining) {
        e.deliver(Codes.FILE_PROGRESS, Codes.SUB_FILE, new Runnable() {
            public void run() {
                e.fileRemaining = remaining;
            }
        });
    }

    static void rejectFile(Endpoint r) {
        Transfer t = r.transfer;
        if (t == null || t.to != r || t.accepted)
            return;
        t.from.transfer = null;
        t.to.transfer = null;
        t.from.send(Codes.FILE_REJECTED, Codes.SUB_FILE);
    }

    static void cancelFile(Endpoint e) {
        Transfer t = e.transfer;
        if (t == null)
            return;
        t.from.transfer = null;
        t.to.transfer = null;
        t.other(e).send(Codes.FILE_CANCELLED, Codes.SUB_FILE);
    }

    /** Writes a received file where the receiving app asked (FileAgree's path). */
    static void writeFile(Transfer t) {
        if (t.path == null)
            return;
        File f = new File(t.path);
        if (f.isDirectory())
            f = new File(f, t.name);
        try {
            if (f.getParentFile() != null)
                f.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(f);
            try {
                out.write(t.data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // the file stays missing, as a full disk would leave it
        }
    }

    // ------------------------------------------------------------------ video conference rooms

    static Room findRoom(boolean audioMeeting, String chairId) {
        Account a = resolve(chairId);
        if (a == null)
            return null;
        for (Room r : rooms)
            if (r.audioMeeting == audioMeeting && r.chair.account == a)
                return r;
        return null;
    }

    static void officeChair(final Endpoint e, String title, String password, String subject,
            String address, int capacity) {
        if (e.account == null)
            return;
        officeRelease(e);
        final Room room = new Room(false, e, title, password, subject, address, capacity);
        rooms.add(room);
        e.room = room;
        final String[] info = room.info();
        e.deliver(Codes.OFFICE_ROOM_INFO, Codes.SUB_OFFICE, new Runnable() {
            public void run() {
                e.roomInfo = info;
            }
        });
    }

    /** Joins the room chaired by chairId; the code the joiner got (0 when in). */
    static int officeJoin(Endpoint e, String chairId, String password) {
        Room room = e.account == null ? null : findRoom(false, chairId);
        int code = 0;
        if (room == null || room.chair == e)
            code = Codes.OFFICE_NO_CHAIR;
        else if (!same(password, room.password))
            code = Codes.OFFICE_BAD_PASSWORD;
        else if (room.members.size() >= room.capacity && !room.members.contains(e))
            code = Codes.OFFICE_FULL;
        if (code != 0) {
            e.send(code, Codes.SUB_OFFICE);
            return code;
        }
        if (e.room == room)
            return 0;
        officeRelease(e);
        room.members.add(e);
        e.room = room;
        for (Endpoint o : room.others(e))
            o.office(Codes.OFFICE_JOINED, e);
        if (room.speaker != null) {
            e.office(Codes.OFFICE_OTHER_SPEAKS, room.speaker);
            resolution(e, room.speaker);
        }
        return 0;
    }

    static int officeConnect(Endpoint e) {
        if (e.room == null) {
            e.send(Codes.AV_FAILED, Codes.SUB_AV);
            return -1;
        }
        e.send(Codes.AV_UP, Codes.SUB_AV);
        e.send(Codes.AV_SETBAND, Codes.SUB_AV);
        return 0;
    }

    static void officeRelease(Endpoint e) {
        Room room = e.room;
        if (room == null)
            return;
        e.room = null;
        if (room.chair == e) {
            rooms.remove(room);
            for (Endpoint m : room.members) {
                m.room = null;
                m.office(Codes.OFFICE_CHAIR_LEFT, e);
            }
            return;
        }
        room.members.remove(e);
        boolean wasSpeaker = room.speaker == e;
        boolean wasInvited = room.invited == e;
        if (wasSpeaker)
            room.speaker = null;
        if (wasInvited)
            room.invited = null;
        for (Endpoint o : room.all()) {
            o.office(Codes.OFFICE_LEFT, e);
            if (wasInvited)
                o.office(Codes.OFFICE_INVITED_LEFT, e);
            else if (wasSpeaker)
                o.office(Codes.OFFICE_OTHER_STOPS, e);
        }
    }

    private static void resolution(final Endpoint e, Endpoint speaker) {
        final int[] size = speaker.videoResolution();
        e.deliver(Codes.OFFICE_RESOLUTION, Codes.SUB_OFFICE, new Runnable() {
            public void run() {
                e.speakerResolution = size;
            }
        });
    }

    /** e starts speaking (not while the chair forbids it, unless e is the chair). */
    static int officeSpeak(Endpoint e) {
        Room room = e.room;
        if (room == null || (room.forbidden && room.chair != e))
            return -1;
        room.speaker = e;
        e.office(Codes.OFFICE_SELF_SPEAKS, e);
        for (Endpoint o : room.others(e)) {
            o.office(Codes.OFFICE_OTHER_SPEAKS, e);
            resolution(o, e);
        }
        return 0;
    }

    static int officeStopSpeaking(Endpoint e) {
        Room room = e.room;
        if (room == null || room.speaker != e)
            return -1;
        room.speaker = null;
        e.office(Codes.OFFICE_SELF_STOPS, e);
        for (Endpoint o : room.others(e))
            o.office(Codes.OFFICE_OTHER_STOPS, e);
        return 0;
    }

    static int officeForbid(Endpoint chair) {
        Room room = chair.room;
        if (room == null || room.chair != chair)
            return -1;
        room.forbidden = true;
        for (Endpoint o : room.all())
            o.office(Codes.OFFICE_FORBID, chair);
        Endpoint s = room.speaker;
        if (s != null && s != chair) {
            room.speaker = null;
            s.office(Codes.OFFICE_CHAIR_STOPS_SELF, chair);
            for (Endpoint o : room.others(s))
                o.office(Codes.OFFICE_OTHER_STOPS, s);
        }
        return 0;
    }

    static int officeAllow(Endpoint chair) {
        Room room = chair.room;
        if (room == null || room.chair != chair)
            return -1;
        room.forbidden = false;
        for (Endpoint o : room.all())
            o.office(Codes.OFFICE_ALLOW, chair);
        return 0;
    }

    static int officeKick(Endpoint chair, String id) {
        Room room = chair.room;
        Endpoint m = room == null || room.chair != chair ? null : room.member(id);
        if (m == null)
            return -1;
        room.members.remove(m);
        m.room = null;
        if (room.speaker == m)
            room.speaker = null;
        if (room.invited == m)
            room.invited = null;
        m.office(Codes.OFFICE_KICKED_SELF, chair);
        for (Endpoint o : room.all())
            o.office(Codes.OFFICE_KICKED_OTHER, m);
        return 0;
    }

    /** 0: raise a hand to the chair (103); 1/2: ask the others to close/open video (116/117). */
    static int officeRing(Endpoint e, int flag) {
        Room room = e.room;
        if (room == null)
            return -1;
        if (flag == 0) {
            if (room.chair != e)
                room.chair.office(Codes.OFFICE_HAND_RAISED, e);
        } else {
            for (Endpoint o : room.others(e))
                o.office(flag == 1 ? Codes.OFFICE_VIDEO_CLOSE : Codes.OFFICE_VIDEO_OPEN, e);
        }
        return 0;
    }

    static int officeWord(Endpoint e, String message, int flag) {
        Room room = e.room;
        if (room == null)
            return -1;
        final String[] word = { e.number(), e.name(), message, String.valueOf(flag) };
        for (final Endpoint o : room.others(e))
            o.deliver(Codes.OFFICE_WORD, Codes.SUB_OFFICE, new Runnable() {
                public void run() {
                    o.officeWord = word;
                }
            });
        return 0;
    }

    static int officeInvite(Endpoint chair, String id) {
        Room room = chair.room;
        Endpoint m = room == null || room.chair != chair ? null : room.member(id);
        if (m == null)
            return -1;
        room.invited = m;
        m.office(Codes.OFFICE_INVITED_SELF, chair);
        for (Endpoint o : room.others(m))
            o.office(Codes.OFFICE_INVITED_OTHER, m);
        return 0;
    }

    static int officeCancelInvite(Endpoint chair, String id) {
        Room room = chair.room;
        Endpoint m = room == null || room.chair != chair ? null : room.member(id);
        if (m == null || room.invited != m)
            return -1;
        room.invited = null;
        m.office(Codes.OFFICE_UNINVITED_SELF, chair);
        for (Endpoint o : room.others(m))
            o.office(Codes.OFFICE_UNINVITED_OTHER, m);
        return 0;
    }

    /** {number, name} of everyone else in e's room. */
    static List<String[]> officeOthers(Endpoint e) {
        List<String[]> list = new ArrayList<String[]>();
        if (e.room != null)
            for (Endpoint o : e.room.others(e))
                list.add(new String[] { o.number(), o.name() });
        return list;
    }

    // ------------------------------------------------------------------ audio meetings

    static void meetingChair(final Endpoint e, String title, String password, String subject,
            String address, int capacity) {
        if (e.account == null)
            return;
        meetingRelease(e);
        Room room = new Room(true, e, title, password, subject, address, capacity);
        rooms.add(room);
        e.meeting = room;
        meetingInfo(e, room.info());
    }

    private static void meetingInfo(final Endpoint e, final String[] info) {
        e.deliver(Codes.MEETING_INFO, Codes.SUB_MEETING, new Runnable() {
            public void run() {
                e.meetingInfo = info;
            }
        });
    }

    static int meetingJoin(Endpoint e, String chairId, String password) {
        Room room = e.account == null ? null : findRoom(true, chairId);
        int code = 0;
        if (room == null || room.chair == e)
            code = Codes.MEETING_NO_CHAIR;
        else if (!same(password, room.password))
            code = Codes.MEETING_BAD_PASSWORD;
        else if (room.members.size() >= room.capacity && !room.members.contains(e))
            code = Codes.MEETING_FULL;
        if (code != 0) {
            e.send(code, Codes.SUB_MEETING);
            return code;
        }
        if (e.meeting == room)
            return 0;
        meetingRelease(e);
        room.members.add(e);
        e.meeting = room;
        meetingInfo(e, room.info());
        for (Endpoint o : room.others(e))
            o.meetingEvent(Codes.MEETING_JOINED, e);
        return 0;
    }

    /**
     * Connects to the meeting server: the room's information (213), and the voice (40101) when in
     * a meeting. Outside a meeting the information is {number, name, how many meetings are open},
     * then each open meeting's number (its chair's).
     */
    static int meetingConnect(Endpoint e, String number, String name) {
        if (e.meeting != null) {
            meetingInfo(e, e.meeting.info());
            e.send(Codes.AV_UP, Codes.SUB_AV);
            return 0;
        }
        List<String> open = new ArrayList<String>();
        for (Room r : rooms)
            if (r.audioMeeting)
                open.add(r.chair.number());
        open.addAll(0, Arrays.asList(number, name, String.valueOf(open.size())));
        meetingInfo(e, open.toArray(new String[0]));
        return 0;
    }

    static void meetingRelease(Endpoint e) {
        Room room = e.meeting;
        if (room == null)
            return;
        e.meeting = null;
        if (room.chair == e) {
            rooms.remove(room);
            for (Endpoint m : room.members) {
                m.meeting = null;
                m.meetingEvent(Codes.MEETING_CHAIR_LEFT, e);
            }
            return;
        }
        room.members.remove(e);
        room.muted.remove(e);
        for (Endpoint o : room.all())
            o.meetingEvent(Codes.MEETING_LEFT, e);
    }

    static int meetingForbidAll(Endpoint chair, boolean forbid) {
        Room room = chair.meeting;
        if (room == null || room.chair != chair)
            return -1;
        room.forbidden = forbid;
        for (Endpoint m : room.members)
            m.meetingEvent(forbid ? Codes.MEETING_FORBID_ALL : Codes.MEETING_ALLOW_ALL, chair);
        return 0;
    }

    static int meetingForbidOne(Endpoint chair, String id, boolean forbid) {
        Room room = chair.meeting;
        Endpoint m = room == null || room.chair != chair ? null : room.member(id);
        if (m == null)
            return -1;
        if (forbid)
            room.muted.add(m);
        else
            room.muted.remove(m);
        m.meetingEvent(forbid ? Codes.MEETING_FORBID_SELF : Codes.MEETING_ALLOW_SELF, chair);
        for (Endpoint o : room.others(m))
            o.meetingEvent(forbid ? Codes.MEETING_FORBID_ONE : Codes.MEETING_ALLOW_ONE, m);
        return 0;
    }

    static int meetingKick(Endpoint chair, String id) {
        Room room = chair.meeting;
        Endpoint m = room == null || room.chair != chair ? null : room.member(id);
        if (m == null)
            return -1;
        room.members.remove(m);
        room.muted.remove(m);
        m.meeting = null;
        m.meetingEvent(Codes.MEETING_KICKED_SELF, chair);
        for (Endpoint o : room.all())
            o.meetingEvent(Codes.MEETING_KICKED_OTHER, m);
        return 0;
    }

    static int meetingWord(Endpoint e, String message, int flag) {
        Room room = e.meeting;
        if (room == null)
            return -1;
        final String[] word = { e.number(), e.name(), message, String.valueOf(flag) };
        for (final Endpoint o : room.others(e))
            o.deliver(Codes.MEETING_WORD, Codes.SUB_MEETING, new Runnable() {
                public void run() {
                    o.meetingWord = word;
                }
            });
        return 0;
    }

    // ------------------------------------------------------------------ web stand-in data

    /**
     * serverip.txt: the servers' addresses by section, "[renew]" the login servers and "[Messenge]"
     * the offline-message servers (the sections the app reads).
     */
    static String serverList() {
        StringBuilder b = new StringBuilder();
        Map<String, String[]> sections = new LinkedHashMap<String, String[]>();
        sections.put("renew", LOGIN_SERVERS);
        sections.put("Messenge", MESSAGE_SERVERS);
        for (Map.Entry<String, String[]> s : sections.entrySet()) {
            b.append('[').append(s.getKey()).append("]\r\n");
            for (String ip : s.getValue())
                b.append(ip).append("\r\n");
        }
        return b.toString();
    }

    static void report(Map<String, String> fields) {
        synchronized (LOCK) {
            reports.add(Collections.unmodifiableMap(new HashMap<String, String>(fields)));
        }
    }
}
