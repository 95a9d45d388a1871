/*
 * Reads and writes one key-value file in the app's private storage, with each call opening and
 * closing the file itself.
 */
package com.dorrorel.android.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import android.content.Context;

/**
 * A Properties file in the application's private storage. load never returns null: a missing or
 * unreadable file gives an empty Properties. save writes every key of the given Properties.
 */
public class PropertiesStore {

    public static Properties load(Context ctx, String name) {
        Properties p = new Properties();
        try {
            // A file that was never saved throws here and lands in the catch, leaving p empty.
            InputStream in = ctx.openFileInput(name);
            try {
                p.load(in);
            } finally {
                // Runs even when load throws partway; keys read before the failure stay in p.
                in.close();
            }
        } catch (Exception e) {
        }
        return p;
    }

    public static void save(Context ctx, Properties p, String name) {
        try {
            // MODE_PRIVATE replaces any previous content, so keys missing from p are gone after
            // the save.
            OutputStream out = ctx.openFileOutput(name, Context.MODE_PRIVATE);
            try {
                p.store(out, null);
            } finally {
                out.close();
            }
        } catch (Exception e) {
        }
    }
}
