// Stand-in for the native engine's media settings behind com.dorrorel.android.Jni: each `native`
// method of Jni is glue in stubs/native/engine.c that calls the static method of the same name here.
package engine.stub;

final class JniNatives {
    private JniNatives() {
    }

    /** The processor's performance level (0 to 4); the engine answers with the level it uses. */
    static int getCInt(int cpuLevel) {
        synchronized (World.LOCK) {
            World.device.cpuLevel = Math.max(0, Math.min(cpuLevel, 4));
            return World.device.cpuLevel;
        }
    }

    /** The picture mode chosen in the settings (0 = as the processor allows). */
    static void SetMode(int mode) {
        synchronized (World.LOCK) {
            World.device.mode = mode;
        }
    }

    static void SetBind(int band) {
        synchronized (World.LOCK) {
            World.device.band = band;
        }
    }

    static int GetBand() {
        synchronized (World.LOCK) {
            return World.device.band;
        }
    }

    static int GetVideoSize() {
        synchronized (World.LOCK) {
            return World.device.videoSizeLevel();
        }
    }

    /** The kind of terminal at the other end of the call or monitoring (1 = phone), 0 when none. */
    static int GetTerminater() {
        synchronized (World.LOCK) {
            return World.device.partner() == null ? 0 : 1;
        }
    }

    static int GetVideoSizeCap() {
        synchronized (World.LOCK) {
            return World.device.videoSizeCap();
        }
    }

    static int GetFrameRate() {
        synchronized (World.LOCK) {
            return World.device.frameRate();
        }
    }

    static int GetCapBand() {
        synchronized (World.LOCK) {
            return World.device.band;
        }
    }
}
