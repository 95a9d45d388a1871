/*
 * Mutable per-member speak state and the button that shows it.
 */
package com.dorrorel.android.util;

import android.widget.ImageView;

/**
 * The speak control of one meeting member: state 0 allowed, 1 forbidden, and its button.
 */
class ControlPanel {
	int state;
	ImageView recordButton;
}
