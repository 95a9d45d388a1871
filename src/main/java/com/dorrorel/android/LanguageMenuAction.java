/*
 * Setting action that runs the MenuLanguage item of an options menu. It uses the activity's own
 * menu when there is one, and otherwise the menu of a SimpleMainActivity parent.
 */
package com.dorrorel.android;

import android.app.Activity;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.SettingAction;

class LanguageMenuAction implements SettingAction {
	final SimpleSettingActivity activity;
	
	LanguageMenuAction(SimpleSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void perform() {
		// Opening and closing the options menu makes sure it has been created
		if (activity.getOptionsMenu() == null) {
			activity.openOptionsMenu();
			activity.closeOptionsMenu();
		}
		// If the activity still has no menu after the open/close, the action falls back to the
		// parent; any other kind of parent, or no parent, makes the call do nothing.
		if (activity.getOptionsMenu() != null) {
			activity.getOptionsMenu().performIdentifierAction(R.id.MenuLanguage, 0);
		}
		else {
			Activity parent = activity.getParent();
			if ((parent != null) && (parent instanceof SimpleMainActivity)) {
				// The same open/close pair makes the parent build its menu before getMenu is read.
				parent.openOptionsMenu();
				parent.closeOptionsMenu();
				if (((SimpleMainActivity)parent).getMenu() != null) {
					((SimpleMainActivity)parent).getMenu().performIdentifierAction(R.id.MenuLanguage, 0);
				}
			}
		}
	}
	
}
