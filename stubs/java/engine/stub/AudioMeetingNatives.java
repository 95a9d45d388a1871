// Stand-in for the native audio-meeting engine behind AudioMeetingActivity: each of its `native`
// methods is glue in stubs/native/engine.c that calls the static method of the same name here.
package engine.stub;

final class AudioMeetingNatives {
    private AudioMeetingNatives() {
    }

    static void SetAudioPlayback(boolean on) {
    }

    static void SetAudioCap(boolean on) {
    }

    /** {number, name} of the member the last meeting event was about. */
    static String[] AudioMeetingGetChangerInfo() {
        synchronized (World.LOCK) {
            return World.device.meetingChanger;
        }
    }
}
