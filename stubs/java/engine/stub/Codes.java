// Stand-in for the native engine's result codes: the (code, subCode) pairs that the maker's engine
// hands to InteractionService.ReturnResult and that CallbackRunnable's switch reads.
package engine.stub;

/** The codes the engine stand-in sends, by flow. Each is (code, subCode). */
public final class Codes {
    private Codes() {
    }

    // subCodes (CallbackRunnable tests them exactly)
    public static final int SUB_ACCOUNT = 1;      // login, binding, password, profile
    public static final int SUB_MAP = 3;          // number mapping and presence
    public static final int SUB_DIRECT = 5;       // direct login after registration
    public static final int SUB_AV = 6;           // audio/video stream
    public static final int SUB_FILE = 7;
    public static final int SUB_CALL = 8;
    public static final int SUB_MONITOR = 9;
    public static final int SUB_MESSAGE = 10;
    public static final int SUB_REGISTER = 14;
    public static final int SUB_OFFICE = 20;      // video conference / multicast room
    public static final int SUB_MEETING = 21;     // audio meeting

    // account
    public static final int LOGIN_OK = 50014;
    public static final int LOGIN_NO_ACCOUNT = 507;
    public static final int LOGIN_BAD_PASSWORD = 514;
    public static final int UNREACHABLE = 33333;  // no server could be reached
    public static final int DISCONNECTED = 22222;
    public static final int FORCED_OFFLINE = 716; // the account logged in somewhere else
    public static final int REGISTER_OK = 503;
    public static final int REGISTER_FAILED = 504;
    public static final int PASSWORD_CHANGED = 525;
    public static final int PASSWORD_NOT_CHANGED = 526;
    public static final int PROFILE_CHANGED = 10420;
    public static final int PROFILE_NOT_CHANGED = 10421;
    public static final int MOBILE_BOUND = 40105;
    public static final int MOBILE_BIND_FAILED = 40106;   // not logged in
    public static final int MOBILE_INVALID = 40107;
    public static final int MOBILE_TAKEN = 40109;         // bound to another account
    public static final int MOBILE_QUERY_BOUND = 40110;
    public static final int MOBILE_QUERY_NONE = 40111;
    public static final int MOBILE_MODIFIED = 40135;
    public static final int MOBILE_NOT_MODIFIED = 40136;
    public static final int MOBILE_DELETED = 40137;
    public static final int MOBILE_NOT_DELETED = 40138;
    public static final int ACCOUNT_BOUND = 40155;
    public static final int ACCOUNT_BIND_FAILED = 40156;
    public static final int ACCOUNT_TAKEN = 40133;
    public static final int BINDINGS = 40157;
    public static final int BINDINGS_FAILED = 40158;
    public static final int BINDING_DELETED = 40159;
    public static final int BINDING_NOT_DELETED = 40160;
    public static final int BINDING_MODIFIED = 40161;
    public static final int BINDING_NOT_MODIFIED = 40162;
    public static final int CAPABILITY_CHANGED = 40151;

    // number mapping and presence (SUB_MAP)
    public static final int NOT_MAPPED = 40140;
    public static final int MAPPED = 40141;
    public static final int ONLINE = 40142;
    public static final int OFFLINE = 40143;

    // calls (SUB_CALL)
    public static final int RINGING = 518;
    public static final int ANSWERED = 519;
    public static final int ENDED = 506;
    public static final int BUSY = 507;
    public static final int NOT_REACHABLE = 1031;
    public static final int INCOMING_CALL = 11012;

    // monitoring (SUB_MONITOR; busy is BUSY with SUB_CALL, as the engine sends it)
    public static final int MONITOR_DISABLED = 11036;
    public static final int MONITOR_BAD_PASSWORD = 11037;
    public static final int MONITOR_NO_CAMERA = 11038;
    public static final int CONTROL_CLOSER = 40144;
    public static final int CONTROL_FARTHER = 40146;
    public static final int ABILITY_1 = 40147;
    public static final int ABILITY_2 = 40148;
    public static final int ABILITY_3 = 40149;
    public static final int ABILITY_0 = 40150;
    public static final int CONTROL_QUERY = 1070;

    // audio/video stream (SUB_AV)
    public static final int AV_UP = 40101;
    public static final int AV_FAILED = 40104;
    public static final int AV_SETBAND = 40103;

    // text messages (SUB_MESSAGE)
    public static final int MESSAGE_FAILED = 10001;
    public static final int MESSAGE = 10002;
    public static final int OFFLINE_MESSAGE = 10003;
    public static final int OFFLINE_WAITING = 10004;
    public static final int OFFLINE_SERVER_READY = 10005;

    // files (SUB_FILE)
    public static final int FILE_OFFER = 40112;
    public static final int FILE_PEER_UNREACHABLE = 40114;
    public static final int FILE_CANCELLED = 40115;
    public static final int FILE_UNREADABLE = 40116;
    public static final int FILE_PEER_BUSY = 40117;
    public static final int FILE_PROGRESS = 40120;
    public static final int FILE_DONE = 40122;
    public static final int FILE_REJECTED = 40125;

    // video conference room (SUB_OFFICE)
    public static final int OFFICE_JOINED = 100;
    public static final int OFFICE_LEFT = 101;
    public static final int OFFICE_KICKED_SELF = 102;
    public static final int OFFICE_HAND_RAISED = 103;
    public static final int OFFICE_FORBID = 104;
    public static final int OFFICE_ALLOW = 105;
    public static final int OFFICE_OTHER_SPEAKS = 106;
    public static final int OFFICE_OTHER_STOPS = 107;
    public static final int OFFICE_CHAIR_LEFT = 108;
    public static final int OFFICE_NO_CHAIR = 109;
    public static final int OFFICE_BAD_PASSWORD = 110;
    public static final int OFFICE_SELF_SPEAKS = 111;
    public static final int OFFICE_SELF_STOPS = 113;
    public static final int OFFICE_CHAIR_STOPS_SELF = 114;
    public static final int OFFICE_KICKED_OTHER = 115;
    public static final int OFFICE_VIDEO_CLOSE = 116;
    public static final int OFFICE_VIDEO_OPEN = 117;
    public static final int OFFICE_WORD = 118;
    public static final int OFFICE_RESOLUTION = 119;
    public static final int OFFICE_INVITED_SELF = 120;
    public static final int OFFICE_UNINVITED_SELF = 121;
    public static final int OFFICE_INVITED_OTHER = 122;
    public static final int OFFICE_UNINVITED_OTHER = 123;
    public static final int OFFICE_ROOM_INFO = 124;
    public static final int OFFICE_FULL = 127;
    public static final int OFFICE_INVITED_LEFT = 128;

    // audio meeting (SUB_MEETING)
    public static final int MEETING_KICKED_SELF = 200;
    public static final int MEETING_KICKED_OTHER = 201;
    public static final int MEETING_FORBID_ALL = 202;
    public static final int MEETING_ALLOW_ALL = 203;
    public static final int MEETING_FORBID_ONE = 204;
    public static final int MEETING_ALLOW_ONE = 205;
    public static final int MEETING_CHAIR_LEFT = 206;
    public static final int MEETING_NO_CHAIR = 207;
    public static final int MEETING_BAD_PASSWORD = 208;
    public static final int MEETING_JOINED = 209;
    public static final int MEETING_LEFT = 210;
    public static final int MEETING_FORBID_SELF = 211;
    public static final int MEETING_ALLOW_SELF = 212;
    public static final int MEETING_INFO = 213;
    public static final int MEETING_WORD = 214;
    public static final int MEETING_FULL = 215;
}
