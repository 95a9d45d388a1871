// Stand-in for one client of the maker's servers (this app's engine, or another person's phone):
// its session on the servers and what its engine reports about the last event it got.
package engine.stub;

abstract class Endpoint {
    /** The account logged in, null when offline. */
    Account account;
    Call call;
    Watch watch;
    Room room;
    Room meeting;
    Transfer transfer;

    /** Monitoring settings of this client's camera. */
    boolean monitorAllowed;
    String monitorPassword = "";
    /** What a watcher may control on this camera (0 to 3). */
    int controlAbility;

    // What the engine's getters report; set as each event reaches this client.
    String incomingFrom;
    String watcherNumber;
    int watcherCamera;
    Message message;
    int messageTotal;
    Transfer offered;
    long fileRemaining;
    String[] officeChanger = { "", "" };
    String[] meetingChanger = { "", "" };
    String[] officeWord = { "", "", "", "" };
    String[] meetingWord = { "", "", "", "" };
    String[] roomInfo = {};
    String[] meetingInfo = {};
    int[] speakerResolution = { 0, 0 };

    /** Hands (code, subCode) to this client; before sets what its getters then report. */
    abstract void deliver(int code, int subCode, Runnable before);

    /** The width and height of this client's camera picture. */
    abstract int[] videoResolution();

    /** Called (under the world lock) when a file sent to this client has all arrived. */
    abstract void fileArrived(Transfer t);

    final void send(int code, int subCode) {
        deliver(code, subCode, null);
    }

    String number() {
        return account == null ? "" : account.number;
    }

    String name() {
        if (account == null)
            return "";
        return account.nick != null && account.nick.length() > 0 ? account.nick : account.number;
    }

    boolean busy() {
        return call != null || watch != null || room != null || meeting != null;
    }

    /** A room event about who (the "changer" the screens show). */
    final void office(int code, final Endpoint who) {
        final String[] info = { who.number(), who.name() };
        deliver(code, Codes.SUB_OFFICE, new Runnable() {
            public void run() {
                officeChanger = info;
            }
        });
    }

    final void meetingEvent(int code, final Endpoint who) {
        final String[] info = { who.number(), who.name() };
        deliver(code, Codes.SUB_MEETING, new Runnable() {
            public void run() {
                meetingChanger = info;
            }
        });
    }
}
