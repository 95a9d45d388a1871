/*
 * Keeps a persistent map from a registered number to the account it was bound to.
 */
package com.dorrorel.android.util;

import java.util.Properties;

import android.content.Context;

/**
 * Remembers which account a registered number was bound to, in the properties file
 * "AccountBinding.props" (key: the number, value: the bound account).
 */
public class AccountStore {

    /**
     * Each call loads the whole file, sets one key and writes the whole file back, so binding the
     * same number again overwrites its previous account.
     */
    public static void saveBinding(Context ctx, String number, String account) {
        Properties p = PropertiesStore.load(ctx, "AccountBinding.props");
        p.setProperty(number, account);
        PropertiesStore.save(ctx, p, "AccountBinding.props");
    }
}
