/*
 * Plain data holder for the logged-in account: login credentials, the network or band level,
 * profile text, and the numbers and accounts bound to it. Every field is public and is set
 * directly by callers.
 */
package com.dorrorel.android.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in account. EMPTY stands for "no account" and is compared by identity.
 */
public class AccountInfo {

    public static final AccountInfo EMPTY = new AccountInfo();

    /** The account number the client logs in with. */
    public String number;
    public String password;
    /** Network index of the login, also the band level (LoginParams.suites / BANDS). */
    public int networkLevel;

    public String displayName;
    public String signature;
    public String region;
    public String email;
    public String mobile;
    public String tv2telNumber;

    /** The mobile number bound to this account. */
    public String bindNumber;
    /**
     * Both binding lists start empty rather than null, so callers can iterate or add to them
     * without a check.
     */
    public List<String> boundAccounts = new ArrayList<String>();
    public List<String> boundMobiles = new ArrayList<String>();
}
