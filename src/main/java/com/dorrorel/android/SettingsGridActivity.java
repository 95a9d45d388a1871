package com.dorrorel.android;

/**
 * "Other settings": the "Settings" page of SettingsActivityGroup.
 */
public class SettingsGridActivity extends SettingsActivityGroup {
}
