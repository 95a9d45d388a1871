/*
 * A no-argument callback that each SettingItem carries as its click action.
 */
package com.dorrorel.android.util;

/**
 * What a settings grid entry does when it is clicked.
 */
public interface SettingAction {
    void perform();
}
