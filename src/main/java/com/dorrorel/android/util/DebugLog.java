/*
 * Static logging shims over android.util.Log.
 */
package com.dorrorel.android.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. log and debug write at debug level, info at info level.
 */
public class DebugLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
