/*
 * Static helpers that hand account-number checks and title formatting straight to AccountCrypto.
 */
package com.dorrorel.android.util;

/**
 * Account number rules for the main screen, from AccountCrypto.
 */
public class AccountUtil {

    /** Whether the account number is a mobile number (null is not). */
    public static boolean isMobile(String number) {
        // The answer, including the result for null, is whatever AccountCrypto.isMobileNumber
        // returns.
        return AccountCrypto.isMobileNumber(number);
    }

    /** The form of the account number shown in the title. */
    public static String displayName(String number) {
        return AccountCrypto.formatId(number);
    }
}
