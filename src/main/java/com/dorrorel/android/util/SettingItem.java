/*
 * Immutable value pairing a string resource id for the label and a drawable resource id for the
 * icon with the SettingAction to run on click.
 */
package com.dorrorel.android.util;

/**
 * One settings grid entry: label, icon and the action run when it is clicked.
 */
public class SettingItem {

    private final int labelId;
    private final int iconId;
    private final SettingAction action;

    /**
     * All fields are final, so an entry cannot change after it is built.
     */
    public SettingItem(int labelId, int iconId, SettingAction action) {
        this.labelId = labelId;
        this.iconId = iconId;
        this.action = action;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getIconId() {
        return iconId;
    }

    public SettingAction getAction() {
        return action;
    }
}
