package com.dorrorel.android.util;

import android.widget.CompoundButton;

/**
 * Listener for a ToggleImageButton's checked state.
 */
public interface ToggleCheckedListener extends CompoundButton.OnCheckedChangeListener {
}
