/*
 * Strips all text from a ToggleButton when it is constructed.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * A toggle button shown as an image: its background tells the state, it has no text.
 */
public class ToggleImageButton extends ToggleButton {

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ToggleButton rewrites its text from textOn or textOff on each toggle, so both are
        // emptied, and setText clears the text already shown.
        setTextOn("");
        setTextOff("");
        setText("");
    }
}
