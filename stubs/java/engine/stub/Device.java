// Stand-in for the native engine inside this app: its session with the servers (World) and the
// values its getters return. Events for it go to Events, which the engine library's own thread
// hands to InteractionService.ReturnResult.
package engine.stub;

import java.util.ArrayList;
import java.util.List;

final class Device extends Endpoint {
    /** Server addresses given with addServer / addOflServer (recorded, never dialled). */
    final List<String> servers = new ArrayList<String>();
    final List<String> messageServers = new ArrayList<String>();
    /** The account the last RegNew created, for DirectLoginExten. */
    Account registered;
    String regNum;
    boolean offlineAnnounced;
    /** The language and network flags of the last loginExten. */
    int loginFlags;

    // getters' values, set as events are delivered
    String mappedNumber;
    String boundMobile;
    List<String[]> bindings = new ArrayList<String[]>();

    // local engine settings
    int cpuLevel = 3;
    int mode;
    int band;

    @Override
    void deliver(int code, int subCode, Runnable before) {
        Events.post(code, subCode, before);
    }

    /** Picture size level 1 to 5: the chosen mode, or what the processor allows. */
    int videoSizeLevel() {
        int level = mode > 0 ? mode : cpuLevel;
        return Math.max(0, Math.min(level, 4)) + 1;
    }

    int videoSizeCap() {
        return Math.max(0, Math.min(cpuLevel, 4)) + 1;
    }

    int frameRate() {
        return 10 + 5 * Math.max(0, Math.min(cpuLevel, 4));
    }

    @Override
    int[] videoResolution() {
        switch (videoSizeLevel()) {
        case 1:
            return new int[] { 176, 144 };
        case 2:
            return new int[] { 320, 240 };
        case 3:
            return new int[] { 352, 288 };
        case 4:
            return new int[] { 640, 480 };
        default:
            return new int[] { 1280, 720 };
        }
    }

    /** The other party of the current call or monitoring, null when none. */
    Endpoint partner() {
        if (call != null)
            return call.other(this);
        if (watch != null)
            return watch.other(this);
        return null;
    }

    @Override
    void fileArrived(Transfer t) {
        World.writeFile(t);
    }
}
