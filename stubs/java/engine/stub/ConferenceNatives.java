// Stand-in for the native conference engine behind ConferenceActivity: each of its `native`
// methods is glue in stubs/native/engine.c that calls the static method of the same name here.
package engine.stub;

import com.dorrorel.android.util.ConferenceUserInfo;

import java.util.List;

final class ConferenceNatives {
    private ConferenceNatives() {
    }

    static void SetAudioPlayback(boolean on) {
    }

    static void SetAudioCap(boolean on) {
    }

    static void SetDisplay(boolean on) {
    }

    /** {number, name} of the member the last room event was about. */
    static String[] IofficeGetChangerInfo() {
        synchronized (World.LOCK) {
            return World.device.officeChanger;
        }
    }

    /** Everyone else in the room. */
    static Object IofficeGetConferenceInfo() {
        synchronized (World.LOCK) {
            List<String[]> others = World.officeOthers(World.device);
            ConferenceUserInfo[] users = new ConferenceUserInfo[others.size()];
            for (int i = 0; i < users.length; i++)
                users[i] = new ConferenceUserInfo(others.get(i)[0], others.get(i)[1]);
            return users;
        }
    }
}
