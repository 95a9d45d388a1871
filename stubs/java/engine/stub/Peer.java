// Stand-in for another person's phone on the maker's network: a client of the World that tests and
// the start example drive by hand (register, call this user, answer, send messages and files, take
// part in rooms and meetings, monitor). Everything it gets is recorded as (code, subCode) events,
// the same codes the app's engine gets.
package engine.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Another user of the world. Every method works under the world's lock. */
public final class Peer extends Endpoint {
    private final List<int[]> events = new ArrayList<int[]>();
    private final List<String[]> inbox = new ArrayList<String[]>();
    private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    private Peer() {
    }

    // ------------------------------------------------------------------ accounts

    /** Registers a new account with this password and nickname, and logs in with it. */
    public static Peer register(String nick, String password) {
        synchronized (World.LOCK) {
            Account a = World.newAccount(password);
            a.nick = nick == null ? "" : nick;
            Peer p = new Peer();
            p.home = a;
            World.peers.add(p);
            World.attach(p, a);
            return p;
        }
    }

    /**
     * Logs in to an existing account (for instance the app's own: the app is then forced offline,
     * 716). Null when the number or password is wrong.
     */
    public static Peer login(String number, String password) {
        synchronized (World.LOCK) {
            Account a = World.resolve(number);
            if (a == null || password == null || !password.equals(a.password))
                return null;
            Peer p = new Peer();
            p.home = a;
            World.peers.add(p);
            World.attach(p, a);
            p.takeOfflineMessages();
            return p;
        }
    }

    /** The account this peer registered or logged in to. */
    private Account home;

    /** Logs out: calls, rooms and transfers end; messages for it are kept by the server. */
    public void logout() {
        synchronized (World.LOCK) {
            World.detach(this);
        }
    }

    private void takeOfflineMessages() {
        if (account == null)
            return;
        for (Message m : new ArrayList<Message>(account.offline))
            World.deliverMessage(this, Codes.MESSAGE, m, 1);
        account.offline.clear();
    }

    public String getNumber() {
        synchronized (World.LOCK) {
            return home.number;
        }
    }


    /** Binds a mobile to this peer's account (it can then be called and found by that number). */
    public boolean bindMobile(String mobile) {
        synchronized (World.LOCK) {
            Account other = World.resolve(mobile);
            if (account == null || !World.validMobile(mobile) || (other != null && other != account))
                return false;
            account.mobile = mobile;
            return true;
        }
    }

    // ------------------------------------------------------------------ calls

    /** Calls number (video unless audioOnly); the app gets 11012 when it is online and free. */
    public void call(String number, boolean audioOnly) {
        synchronized (World.LOCK) {
            World.dial(this, number, audioOnly);
        }
    }

    /** Answers the incoming call: both sides get 519 and 40101. */
    public void answer() {
        synchronized (World.LOCK) {
            World.answer(this);
        }
    }

    /** Ends the call (506, subCode 8) or the monitoring (506, subCode 9). */
    public void hangUp() {
        synchronized (World.LOCK) {
            World.hangUp(this);
        }
    }

    public boolean isRinging() {
        synchronized (World.LOCK) {
            return call != null && !call.answered;
        }
    }

    public boolean isTalking() {
        synchronized (World.LOCK) {
            return call != null && call.answered;
        }
    }

    // ------------------------------------------------------------------ text messages

    public void sendMessage(String to, String text) {
        synchronized (World.LOCK) {
            World.text(this, to, text);
        }
    }

    /**
     * Sends an invitation to this peer's room ("VIDEO") or meeting ("AUDIO") in the form the app
     * reads: #invite#TYPE#chair#title#password#time#introduction#.
     */
    public void invite(String to, String type) {
        synchronized (World.LOCK) {
            Room r = "AUDIO".equals(type) ? meeting : room;
            String title = r == null ? "" : r.title;
            String pwd = r == null ? "" : r.password;
            String time = r == null ? "" : r.created;
            String intro = r == null ? "" : r.subject;
            World.text(this, to, "#invite#" + type + "#" + number() + "#" + title + "#" + pwd + "#" + time
                    + "#" + intro + "#");
        }
    }

    /** Messages received, oldest first, as {from, text, time}. */
    public List<String[]> messages() {
        synchronized (World.LOCK) {
            return new ArrayList<String[]>(inbox);
        }
    }

    /** The text of the last message received, null when none. */
    public String lastMessage() {
        synchronized (World.LOCK) {
            return inbox.isEmpty() ? null : inbox.get(inbox.size() - 1)[1];
        }
    }

    // ------------------------------------------------------------------ files

    /** Offers a file: the receiver gets 40112. */
    public void sendFile(String to, String name, byte[] data) {
        synchronized (World.LOCK) {
            World.offerFile(this, to, name, data);
        }
    }

    /** Takes the offered file: progress (40120) then 40122 for both sides. */
    public void acceptFile() {
        synchronized (World.LOCK) {
            World.acceptFile(this, null);
        }
    }

    /** Stops the transfer in progress or the offer: the other side gets 40115. */
    public void cancelFile() {
        synchronized (World.LOCK) {
            World.cancelFile(this);
        }
    }

    /** The name of the file offered to this peer and not yet taken or declined, null when none. */
    public String offeredFile() {
        synchronized (World.LOCK) {
            return transfer != null && transfer.to == this && !transfer.accepted ? transfer.name : null;
        }
    }

    /** The content of a file received under that name, null when none. */
    public byte[] receivedFile(String name) {
        synchronized (World.LOCK) {
            return files.get(name);
        }
    }


    // ------------------------------------------------------------------ monitoring

    /** Lets others watch this peer's camera with the password. */
    public void allowMonitoring(String password) {
        synchronized (World.LOCK) {
            monitorAllowed = true;
            monitorPassword = password == null ? "" : password;
        }
    }


    /** Watches number's camera (0 or 1) with the password; the app, when watched, gets 519/9. */
    public void monitor(String number, String password, int camera) {
        synchronized (World.LOCK) {
            World.monitor(this, number, password, camera);
        }
    }

    /** What a watcher of this peer may control (0 to 3); sent to a watcher asking (1070). */
    public void setControlAbility(int ability) {
        synchronized (World.LOCK) {
            World.setControl(this, ability);
        }
    }

    /** As watcher: asks the camera to go closer (1) or farther (2) (40144 / 40146). */
    public void changeControl(int state) {
        synchronized (World.LOCK) {
            World.changeControl(this, state);
        }
    }

    /** As watcher: asks what it may control; the watched app gets 1070. */
    public void queryControl() {
        synchronized (World.LOCK) {
            World.queryControl(this);
        }
    }


    public boolean isWatched() {
        synchronized (World.LOCK) {
            return watch != null && watch.watched == this;
        }
    }

    // ------------------------------------------------------------------ video conference rooms

    /** Opens a video-conference room chaired by this peer (members join with its number). */
    public void chairRoom(String title, String password, String subject, int capacity) {
        synchronized (World.LOCK) {
            World.officeChair(this, title, password, subject, "", capacity);
        }
    }

    /** Joins the room chaired by chair; 0, or the refusal (109 no chair, 110 password, 127 full). */
    public int joinRoom(String chair, String password) {
        synchronized (World.LOCK) {
            return World.officeJoin(this, chair, password);
        }
    }

    /** Leaves the room (as chair: closes it, the members get 108; else the others get 101). */
    public void leaveRoom() {
        synchronized (World.LOCK) {
            World.officeRelease(this);
        }
    }

    public int speak() {
        synchronized (World.LOCK) {
            return World.officeSpeak(this);
        }
    }

    public int stopSpeaking() {
        synchronized (World.LOCK) {
            return World.officeStopSpeaking(this);
        }
    }

    /** As chair: forbids speaking (104 to all). */
    public int forbidSpeaking() {
        synchronized (World.LOCK) {
            return World.officeForbid(this);
        }
    }

    /** As chair: allows speaking (105 to all). */
    public int allowSpeaking() {
        synchronized (World.LOCK) {
            return World.officeAllow(this);
        }
    }

    /** As chair: removes a member (102 to it, 115 to the rest). */
    public int kick(String number) {
        synchronized (World.LOCK) {
            return World.officeKick(this, number);
        }
    }

    /** Sends a text to the room (118 to the others). */
    public int sendRoomMessage(String text) {
        synchronized (World.LOCK) {
            return World.officeWord(this, text, 0);
        }
    }


    public boolean inRoom() {
        synchronized (World.LOCK) {
            return room != null;
        }
    }

    /** The last room text received, as {number, nick, message, flag}. */
    public String[] lastRoomMessage() {
        synchronized (World.LOCK) {
            return officeWord.clone();
        }
    }

    // ------------------------------------------------------------------ audio meetings

    public void chairMeeting(String title, String password, String subject, int capacity) {
        synchronized (World.LOCK) {
            World.meetingChair(this, title, password, subject, "", capacity);
        }
    }

    /** Joins the meeting chaired by chair; 0, or the refusal (207 no chair, 208 password, 215 full). */
    public int joinMeeting(String chair, String password) {
        synchronized (World.LOCK) {
            return World.meetingJoin(this, chair, password);
        }
    }

    public void leaveMeeting() {
        synchronized (World.LOCK) {
            World.meetingRelease(this);
        }
    }


    public int sendMeetingMessage(String text) {
        synchronized (World.LOCK) {
            return World.meetingWord(this, text, 0);
        }
    }


    public String[] lastMeetingMessage() {
        synchronized (World.LOCK) {
            return meetingWord.clone();
        }
    }

    // ------------------------------------------------------------------ what it got

    public boolean got(int code, int subCode) {
        synchronized (World.LOCK) {
            for (int[] e : events)
                if (e[0] == code && e[1] == subCode)
                    return true;
            return false;
        }
    }

    // ------------------------------------------------------------------ Endpoint

    @Override
    void deliver(int code, int subCode, Runnable before) {
        if (before != null)
            before.run();
        events.add(new int[] { code, subCode });
        if ((code == Codes.MESSAGE || code == Codes.OFFLINE_MESSAGE) && subCode == Codes.SUB_MESSAGE && message != null)
            inbox.add(new String[] { message.from, message.body, message.time });
        World.LOCK.notifyAll();
    }

    @Override
    int[] videoResolution() {
        return new int[] { 352, 288 };
    }

    @Override
    void fileArrived(Transfer t) {
        files.put(t.name, t.data.clone());
    }
}
