/*
 * Holds one window statically and sets its brightness; set calls made before attach do nothing.
 */
package com.dorrorel.android.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * Sets the screen brightness of the conference window. ConferenceActivity hands its window over
 * with attach(getWindow()) when it is created.
 */
public class WindowBrightness {

    private static Window window;

    public static void attach(Window w) {
        window = w;
    }

    public static void set(float brightness) {
        Window w = window;
        if (w == null)
            return;
        WindowManager.LayoutParams lp = w.getAttributes();
        // WindowManager brightness runs from 0 to 1, and a negative value returns to the user's
        // own setting.
        lp.screenBrightness = brightness;
        w.setAttributes(lp);
    }
}
