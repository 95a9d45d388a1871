/*
 * Adds nothing to NoticeCloseListener; it only fixes the activity type to SimpleRegisterActivity.
 */
package com.dorrorel.android;

class BackClickListener extends NoticeCloseListener {
	BackClickListener(SimpleRegisterActivity activity) {
		super(activity);
	}
}
