/*
 * Checks the pure rules in AccountCrypto for account ids and phone-number forms, the round trip of
 * a stored password through PropertiesStore and app.refresh, and the login that clamps the network
 * index and applies free mode. The first three tests call static helpers directly. The last one
 * logs the same account in twice, first unpaid and then paid through World.setPaid.
 */
package com.dorrorel.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.PropertiesStore;

import engine.stub.World;

import java.util.Properties;

import org.junit.Test;

/** The account, number and settings rules the login, register, dial and incoming-call flows rest on. */
public class StateRulesTest extends AppTestBase {

    @Test
    public void accountIdsAndCodeNumberAccounts() {
        // An account id here is eight digits with no leading zero. Four digits or an eleven-digit
        // mobile number is rejected.
        assertTrue(AccountCrypto.isAccountId("61000001"));
        assertFalse(AccountCrypto.isAccountId("01234567"));
        assertFalse(AccountCrypto.isAccountId("1234"));
        assertFalse(AccountCrypto.isAccountId("13800138000"));
        String[] cn = { "86", "13800138000" };
        // splitAccount accepts "+", "00", spaces and dashes, or "|" between the parts, and gives
        // {country, number}. A number without a country code gives null.
        assertArrayEquals(cn, AccountCrypto.splitAccount("+8613800138000"));
        assertArrayEquals(cn, AccountCrypto.splitAccount("+86 138-0013-8000"));
        assertArrayEquals(cn, AccountCrypto.splitAccount("0086-13800138000"));
        assertArrayEquals(cn, AccountCrypto.splitAccount("86|13800138000"));
        assertArrayEquals(new String[] { "1", "2125550100" }, AccountCrypto.splitAccount("+12125550100"));
        assertNull(AccountCrypto.splitAccount("13800138000"));
        assertTrue(AccountCrypto.isValidAccount("86", "13800138000"));
        assertFalse(AccountCrypto.isValidAccount("86", "123"));
        // A 13-digit number under 886 is rejected.
        assertFalse(AccountCrypto.isValidAccount("886", "1234567890123"));
        // joinAccount drops the "+" and joins with "|", and formatId turns that form back into
        // "+86 …" while leaving a plain id as it is.
        assertEquals("86|13800138000", AccountCrypto.joinAccount("+86", "13800138000"));
        assertEquals("+86 13800138000", AccountCrypto.formatId("86|13800138000"));
        assertEquals("61000001", AccountCrypto.formatId("61000001"));
    }

    @Test
    public void numberRulesForCallsAndContacts() {
        assertTrue(AccountCrypto.isMobileNumber("13800138000"));
        assertTrue(AccountCrypto.isMobileNumber("86|13800138000"));
        assertTrue(AccountCrypto.isMobileNumber("+44 7700900123"));
        assertFalse(AccountCrypto.isMobileNumber("12800138000"));
        assertTrue(AccountCrypto.isValidNumber("+86 (10) 1234-5678"));
        assertFalse(AccountCrypto.isValidNumber("12a45"));
        assertTrue(AccountCrypto.isSipNumber("61000001"));
        assertFalse(AccountCrypto.isSipNumber("86|13800138000"));
        assertTrue(AccountCrypto.isNetworkNumber("86|13800138000"));
        assertFalse(AccountCrypto.isNetworkNumber("010-12345678"));
        // A "|" number becomes "+" country and number, while a local number only loses its dashes.
        assertEquals("+8613800138000", AccountCrypto.toCallbackNumber("86|13800138000"));
        assertEquals("01012345678", AccountCrypto.toCallbackNumber("010-12345678"));
        // parseNumber takes the user part of a sip URI, with or without display name and
        // parameters, or the number after tel:.
        assertEquals("61000002", AccountCrypto.parseNumber("Nick <sip:61000002@10.0.0.1;transport=udp>"));
        assertEquals("61000002", AccountCrypto.parseNumber("sip:61000002@host"));
        assertEquals("13800138000", AccountCrypto.parseNumber("tel:13800138000"));
    }

    @Test
    public void storedPasswordAndSettingsRoundTrip() {
        // A non-ASCII character and a space check that encryption round-trips more than plain
        // ASCII. A string that was never encrypted decrypts to itself.
        String stored = AccountCrypto.encryptPassword("p\u00e4ss 1");
        assertFalse(stored.contains("p\u00e4ss"));
        assertEquals("p\u00e4ss 1", AccountCrypto.decrypt(stored));
        assertEquals("plain", AccountCrypto.decrypt("plain"));
        // A missing properties file loads as empty rather than failing.
        assertTrue(PropertiesStore.load(app, "none.props").isEmpty());
        Properties p = new Properties();
        p.setProperty("UserId", "86|13800138000");
        p.setProperty("UserPwd", stored);
        p.setProperty("Network", "3");
        PropertiesStore.save(app, p, "TV2TEL.props");
        // refresh reads the saved file back into userId, the decrypted userPassword and network.
        app.refresh();
        assertEquals("86|13800138000", app.userId);
        assertEquals("p\u00e4ss 1", app.userPassword);
        assertEquals(3, app.network);
    }

    @Test
    public void loginClampsNetworkIndexAndFreeModeCapsIt() {
        String number = World.createAccount("pw1");
        for (int paid = 0; paid < 2; paid++) {
            app.videoDimension = 2;
            // Network index 9 is out of range, and loginParams.network of 3 shows it was clamped
            // to 3.
            send("login", "userId", number, "userPwd", "pw1", "network", 9);
            // Waits at most 50 settles while the state is still LOGINNING.
            for (int i = 0; i < 50 && app.connectionState == ConnectionState.LOGINNING; i++)
                settle();
            assertEquals(ConnectionState.NORMAL, app.connectionState);
            assertEquals(3, service.loginParams.network);
            // free mode (a new account's) caps network level and video size; a paid account keeps them
            assertEquals(paid == 0, app.freeMode);
            assertEquals(paid == 0 ? 1 : 3, app.account.networkLevel);
            // videoDimension is reset to 2 before each pass, so the cap shows: unpaid gives
            // networkLevel 1 and videoDimension 1, while paid keeps 3 and 2.
            assertEquals(paid == 0 ? 1 : 2, app.videoDimension);
            send("logout", "Stay", true);
            // Marking the account paid after the first pass makes the second pass the paid case.
            World.setPaid(number);
        }
    }
}
