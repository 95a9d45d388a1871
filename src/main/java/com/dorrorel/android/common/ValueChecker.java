/*
 * Treats null and the empty string alike; a value made only of spaces still counts as set.
 */
package com.dorrorel.android.common;

/**
 * Checks of stored setting values.
 */
public class ValueChecker {

    /** True when the value is set: not null and not empty. */
    public static boolean isValid(String value) {
        return value != null && value.length() > 0;
    }
}
