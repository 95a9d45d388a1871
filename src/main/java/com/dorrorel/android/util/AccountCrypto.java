/*
 * Pure string helpers sort typed or stored numbers into account ids, joined "code|number" accounts
 * and plain phone numbers. normalizeNumber runs first in each number check, and splitAccount reads
 * both typed and stored forms. The stored password form can be reversed, because encryptPassword
 * and decrypt apply the same byte mix. The device and HTTP helpers need a context or the network,
 * and they return null or an empty string instead of throwing.
 */
package com.dorrorel.android.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Account and number rules of the client, the stored form of the password, and the small HTTP
 * reads the service makes.
 *
 * Numbers:
 * - an account id is a number of the service itself: 5 to 10 digits, not starting with 0;
 * - an account registered with a mobile is written "code|number" (joinAccount), e.g.
 *   "86|13800138000"; the user may type it as "+8613800138000", "+86 13800138000" or
 *   "0086 13800138000" (splitAccount);
 * - other numbers are phone numbers, reached through callback.
 */
public class AccountCrypto {

    /** Marks a value written by encryptPassword. */
    private static final String ENCRYPTED = "#";

    /**
     * Repeated over the password bytes by mix; changing it makes stored passwords unreadable.
     */
    private static final byte[] KEY = { 'T', 'V', '2', 'T', 'E', 'L' };

    /** ITU country codes of one digit, and those of two digits; all others have three. */
    private static final String[] CODES1 = { "1", "7" };
    /**
     * These are matched only as prefixes, and none of them starts with 1 or 7, so the one-digit
     * list never hides a two-digit code; any prefix missing here is taken as three digits.
     */
    private static final String[] CODES2 = { "20", "27", "30", "31", "32", "33", "34", "36", "39",
            "40", "41", "43", "44", "45", "46", "47", "48", "49", "51", "52", "53", "54", "55", "56",
            "57", "58", "60", "61", "62", "63", "64", "65", "66", "81", "82", "84", "86", "90", "91",
            "92", "93", "94", "95", "98" };

    // ------------------------------------------------------------------ accounts

    /** Whether the text is a service account id (5 to 10 digits, not starting with 0). */
    public static boolean isAccountId(String text) {
        if (text == null)
            return false;
        // Example: "12345" and " 1234567890 " pass after trimming, while "01234" and "12345678901"
        // fail.
        return text.trim().matches("[1-9][0-9]{4,9}");
    }

    /**
     * Splits a typed "+code number", "00code number" or a joined "code|number" into
     * {code, number}; null when the text has none of these forms.
     */
    public static String[] splitAccount(String text) {
        if (text == null)
            return null;
        String s = text.trim();
        int bar = s.indexOf('|');
        // A joined form is split at the first bar with no length check, so "86|138 0013 8000"
        // gives {"86", "13800138000"}.
        if (bar >= 0) {
            String code = s.substring(0, bar).trim();
            if (code.startsWith("+"))
                code = code.substring(1);
            return new String[] { code, stripSeparators(s.substring(bar + 1)) };
        }
        // Without a bar only the international forms are split; a local number such as
        // "13800138000" returns null.
        if (s.startsWith("+"))
            s = s.substring(1);
        else if (s.startsWith("00"))
            s = s.substring(2);
        else
            return null;
        s = s.trim();
        int i = 0;
        while (i < s.length() && Character.isDigit(s.charAt(i)))
            i++;
        String code;
        String number;
        // A separator after 1 to 3 leading digits decides the split, so "+86 13800138000" gives
        // code "86". With no separator, or a longer first run of digits, the table decides:
        // "8613800138000" starts with 86, so the code length is 2.
        if (i < s.length() && i > 0 && i <= 3) {
            // a separator follows the country code
            code = s.substring(0, i);
            number = stripSeparators(s.substring(i));
        } else {
            String digits = stripSeparators(s);
            int len = countryCodeLength(digits);
            // Null when nothing is left after the code, as with "+86".
            if (digits.length() <= len)
                return null;
            code = digits.substring(0, len);
            number = digits.substring(len);
        }
        return new String[] { code, number };
    }

    /**
     * Takes the length from the leading digits only: "1..." gives 1, "86..." gives 2 and "886..."
     * gives 3.
     */
    private static int countryCodeLength(String digits) {
        for (String c : CODES1)
            if (digits.startsWith(c))
                return 1;
        for (String c : CODES2)
            if (digits.startsWith(c))
                return 2;
        return 3;
    }

    /** A country code of 1 to 3 digits and a number of 4 to 14 digits, 15 digits at most in all. */
    public static boolean isValidAccount(String code, String number) {
        if (code == null || number == null)
            return false;
        // Example: "86" and "13800138000" give 2 + 11 = 13 digits and are valid; a code of "0", or
        // a number of 3 digits, fails.
        return code.matches("[1-9][0-9]{0,2}") && number.matches("[0-9]{4,14}")
                && code.length() + number.length() <= 15;
    }

    /** The stored form "code|number" of an account registered with a mobile. */
    public static String joinAccount(String code, String number) {
        // Neither part is checked here; RegisterClickListener validates them with isValidAccount
        // before joining.
        if (code.startsWith("+"))
            code = code.substring(1);
        return code + "|" + number;
    }

    /** The display form of an account id: "+code number" for a joined account, else as it is. */
    public static String formatId(String id) {
        // Plain ids and numbers pass through unchanged, and "86|13800138000" becomes "+86
        // 13800138000". Because of the bar, splitAccount always returns a pair here.
        if (id == null || id.indexOf('|') < 0)
            return id;
        String[] info = splitAccount(id);
        return "+" + info[0] + " " + info[1];
    }

    // ------------------------------------------------------------------ numbers

    /** Numbers only the service network reaches: its own account ids. */
    public static boolean isSipNumber(String number) {
        // Only plain account ids count; a joined "code|number" account does not, unlike in
        // isNetworkNumber.
        return isAccountId(normalizeNumber(number));
    }

    /** Numbers dialled inside the app: account ids and accounts registered with a mobile. */
    public static boolean isNetworkNumber(String number) {
        String n = normalizeNumber(number);
        if (isAccountId(n))
            return true;
        // Besides ids only the joined form is accepted, so "+8613800138000", which has no bar,
        // returns false.
        if (n == null || n.indexOf('|') < 0)
            return false;
        String[] info = splitAccount(n);
        return isValidAccount(info[0], info[1]);
    }

    /** The number as dialled by callback: "+codenumber" for a joined account, else normalized. */
    public static String toCallbackNumber(String number) {
        String n = normalizeNumber(number);
        // Example: "86|13800138000" becomes "+8613800138000"; any other text comes back
        // normalized, and null stays null.
        if (n != null && n.indexOf('|') >= 0) {
            String[] info = splitAccount(n);
            return "+" + info[0] + info[1];
        }
        return n;
    }

    /** Whether the number starts with the country prefix (after an optional "+" or "00"). */
    public static boolean hasPrefix(String prefix, String number) {
        String n = withoutInternational(normalizeNumber(number));
        // The number must be strictly longer than the prefix, so a number that is only the prefix
        // does not match. A stored "86|13800138000" and a typed "+8613800138000" both match prefix
        // "86". A null number gives false.
        return n != null && n.length() > prefix.length() && n.startsWith(prefix);
    }

    /** The number without the country prefix (and without "+", "00" or "|" around it). */
    public static String stripPrefix(String prefix, String number) {
        String n = withoutInternational(normalizeNumber(number));
        if (n == null || !n.startsWith(prefix))
            return number;
        n = n.substring(prefix.length());
        // Drops the bar of a joined account, so "86|13800138000" with prefix "86" gives
        // "13800138000".
        if (n.startsWith("|"))
            n = n.substring(1);
        return n;
    }

    private static String withoutInternational(String n) {
        if (n == null)
            return null;
        // Only one international marker is removed, and "+" is tested first.
        if (n.startsWith("+"))
            return n.substring(1);
        if (n.startsWith("00"))
            return n.substring(2);
        return n;
    }

    /** Whether a contact's number can be mapped: digits (3 to 20), optionally after "+". */
    public static boolean isValidNumber(String number) {
        String n = normalizeNumber(number);
        // The plus is allowed only at the start, so a joined "86|..." form fails this test.
        return n != null && n.matches("\\+?[0-9]{3,20}");
    }

    /** A mobile number: a valid account of the "+code" or "code|number" form, or a Chinese mobile. */
    public static boolean isMobileNumber(String number) {
        String n = normalizeNumber(number);
        if (n == null || n.length() == 0)
            return false;
        // Example: "13800138000" matches directly, as 11 digits starting with 1 and then 3 to 9.
        if (n.matches("1[3-9][0-9]{9}"))
            return true;
        // Otherwise both "+8613800138000" and "86|13800138000" go through splitAccount and
        // isValidAccount.
        String[] info = splitAccount(n);
        return info != null && isValidAccount(info[0], info[1]);
    }

    /** A peer number without blanks, dashes and brackets. */
    public static String normalizeNumber(String number) {
        if (number == null)
            return null;
        return stripSeparators(number.trim());
    }

    private static String stripSeparators(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // '+' and '|' are kept, which splitAccount relies on; other characters such as dots
            // also stay and then fail the later pattern checks.
            if (c != ' ' && c != '-' && c != '(' && c != ')' && c != '\t')
                b.append(c);
        }
        return b.toString();
    }

    /**
     * The caller's number in what the engine reports for an incoming call: the user part of
     * "Name &lt;sip:number@host&gt;", "sip:number@host" or "tel:number", or the text itself.
     */
    public static String parseNumber(String incoming) {
        if (incoming == null)
            return null;
        String s = incoming.trim();
        // Example: "Name <sip:12345@host>" gives "12345", and "tel:12345;ext=1" gives "12345".
        int lt = s.indexOf('<');
        // gt is searched after lt, so a '>' before the '<' is ignored; without both brackets the
        // whole text is used.
        int gt = s.indexOf('>', lt + 1);
        if (lt >= 0 && gt > lt)
            s = s.substring(lt + 1, gt);
        if (s.startsWith("sip:") || s.startsWith("tel:"))
            s = s.substring(4);
        int at = s.indexOf('@');
        if (at >= 0)
            s = s.substring(0, at);
        int semi = s.indexOf(';');
        if (semi >= 0)
            s = s.substring(0, semi);
        return s;
    }

    // ------------------------------------------------------------------ device

    /** The device id (IMEI) of the phone, null when the phone does not give it. */
    public static String getDeviceId(Context ctx) {
        // Any failure, such as a missing phone permission, gives null instead of throwing.
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /** The registration serial of a device: the MD5 of its id in hex, "" without an id. */
    public static String encodeSerial(String deviceId) {
        // The result is 32 uppercase hex characters; with no id the result is "" rather than a
        // digest.
        if (deviceId == null)
            return "";
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(deviceId.getBytes("UTF-8"));
            return toHex(d);
        } catch (Exception e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ stored password

    /** The stored form of a password: "#" and the hex of its bytes mixed with the app key. */
    public static String encryptPassword(String password) {
        // Each byte is mixed with the key and its index, then written as two uppercase hex digits,
        // so n bytes give 1 + 2n characters.
        return ENCRYPTED + toHex(mix(password.getBytes(StandardCharsets.UTF_8)));
    }

    /** The inverse of encryptPassword; a value not in that form comes back unchanged. */
    public static String decrypt(String value) {
        // Only values starting with "#" are decoded; a stored plain password is returned as is, so
        // both forms can be read.
        if (value == null || !value.startsWith(ENCRYPTED))
            return value;
        String hex = value.substring(ENCRYPTED.length());
        byte[] b = new byte[hex.length() / 2];
        // Halving the length drops an odd trailing hex digit; text that is not hex throws
        // NumberFormatException.
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(mix(b), StandardCharsets.UTF_8);
    }

    private static byte[] mix(byte[] b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++)
            r[i] = (byte) (b[i] ^ KEY[i % KEY.length] ^ i);
        return r;
    }

    private static String toHex(byte[] b) {
        StringBuilder s = new StringBuilder();
        // Masking with 0xff keeps negative bytes from printing sign-extended, so the byte 0xAB
        // gives "AB".
        for (byte x : b)
            s.append(String.format("%02X", x & 0xff));
        return s.toString();
    }

    // ------------------------------------------------------------------ files and HTTP

    /** The extension of a file name without the dot, "" when there is none. */
    public static String getExtension(String fileName) {
        if (fileName == null)
            return null;
        int dot = fileName.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "a.b/c" gives "", and "x.JPG" gives
        // "jpg"; a null name returns null.
        if (dot < 0 || dot < fileName.lastIndexOf('/'))
            return "";
        return fileName.substring(dot + 1).toLowerCase();
    }

    /**
     * The server list saved for a user under the key. No list is saved per user in this client, so
     * the caller falls back to its default servers.
     */
    public static String[] readArray(String userName, String key) {
        return null;
    }

    /** A form body "k=v&k2=v2", URL-encoded in UTF-8; a null value is sent empty. */
    public static String buildQuery(Map params) {
        // Pairs follow the map's iteration order; for example {a=1, b=null} gives "a=1&b=".
        StringBuilder b = new StringBuilder();
        try {
            for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                if (b.length() > 0)
                    b.append('&');
                b.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"));
                b.append('=');
                if (e.getValue() != null)
                    b.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
        }
        return b.toString();
    }

    /** The body of an HTTP GET as text (trimmed), null on failure. */
    public static String fetchText(String url) {
        HttpURLConnection h = null;
        try {
            h = (HttpURLConnection) new URL(url).openConnection();
            h.setConnectTimeout(10000);
            h.setReadTimeout(10000);
            // Any final status other than 200 gives null.
            if (h.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = h.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // The body is read until the stream ends, then decoded as UTF-8 and trimmed.
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            in.close();
            return new String(out.toByteArray(), "UTF-8").trim();
        } catch (Exception e) {
            return null;
        } finally {
            // This runs on every path, so the connection is also released when null is returned.
            if (h != null)
                h.disconnect();
        }
    }

    /**
     * The lines of one section of a downloaded list. The file has sections headed "[Name]"; each
     * non-empty line after the header, up to the next header, is an entry. Null on failure.
     */
    public static String[] fetchList(String url, String section) {
        String text = fetchText(url);
        if (text == null)
            return null;
        List<String> items = new ArrayList<String>();
        boolean inSection = false;
        // Example: with section "Servers", "[servers]\na\n\nb\n[Other]\nc" gives {"a", "b"},
        // because the header match ignores case and blank lines are skipped. Lines before the
        // first header are skipped, and a missing section gives an empty array, not null.
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("[") && line.endsWith("]")) {
                inSection = line.substring(1, line.length() - 1).trim().equalsIgnoreCase(section);
            } else if (inSection && line.length() > 0) {
                items.add(line);
            }
        }
        return items.toArray(new String[items.size()]);
    }
}
