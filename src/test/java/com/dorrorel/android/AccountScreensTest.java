/*
 * Drives the account screens through Robolectric against the World and Peer engine classes.
 * Helpers fill a screen, click and wait for the work to finish. Tests then check the device's
 * logged-in number, the numbers and bindings World records, the saved settings file and the
 * dialogs shown. Only the auto-login test restarts the service, so that the new service reads a
 * rewritten settings file.
 */
package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorrorel.android.multicast.R;
import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.PropertiesStore;

import engine.stub.Events;
import engine.stub.Peer;
import engine.stub.World;

import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start, quick start, login and registration screens, through the real service on the stand-ins. */
public class AccountScreensTest extends AppTestBase {

    /**
     * Types the number, sets the existing-account box as given, presses Start and waits until the
     * screen has finished its work.
     */
    SimpleRegisterLoginActivity quickStart(String number, boolean existed) {
        SimpleRegisterLoginActivity a = Robolectric.buildActivity(SimpleRegisterLoginActivity.class).setup().get();
        a.numberEdit.setText(number);
        a.existedCheck.setChecked(existed);
        a.findViewById(R.id.ButtonStart).performClick();
        awaitResult(a);
        return a;
    }

    /**
     * Reaches the register form through the first options menu item on the register/login screen;
     * the licence box is clicked only when asked.
     */
    SimpleRegisterActivity registerForm(String mobile, String pwd, String confirm, boolean licence) {
        SimpleRegisterLoginActivity start = Robolectric.buildActivity(SimpleRegisterLoginActivity.class).setup().get();
        start.openOptionsMenu();
        start.getOptionsMenu().performIdentifierAction(android.view.Menu.FIRST, 0);
        SimpleRegisterActivity a = opened(SimpleRegisterActivity.class);
        a.userIdEdit.setText(mobile);
        a.passwordEdit.setText(pwd);
        a.confirmEdit.setText(confirm);
        if (licence)
            a.findViewById(R.id.CheckBoxLicence).performClick();
        a.registerButton.performClick();
        awaitResult(a);
        return a;
    }

    /** settle() can return while the service's own threads still work: wait for the progress dialog to go. */
    void awaitResult(BaseActivity a) {
        // Always settles once (i == 0), then keeps going while a progress dialog or queued event
        // remains, for at most 60 rounds; with nothing pending after the first round, it stops at
        // i = 1.
        for (int i = 0; i == 0 || i < 60 && (a.progressDialog != null || Events.pending() > 0); i++)
            settle();
    }

    /** After a login, from finishes and opens the main screen. */
    void assertMainOpened(Activity from) {
        // getNextStartedActivity takes the oldest queued start, so a second call sees the one
        // after it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FromLogin", false));
        assertTrue(from.isFinishing());
    }

    void assertDialog(int messageId) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(app.getString(messageId), shadowOf(d).getMessage().toString());
    }

    String saved(String key) {
        // Reads the file straight from storage, so it checks what was saved rather than what the
        // app holds in memory.
        return PropertiesStore.load(app, "TV2TEL.props").getProperty(key);
    }

    @Test
    public void savedAccountAutoLogsInAndStartOpensMain() {
        String number = World.createAccount("secret1");
        serviceController.destroy();
        Properties p = PropertiesStore.load(app, "TV2TEL.props");
        p.setProperty("UserId", number);
        // Stored through AccountCrypto.encryptPassword, the same form the other tests find under
        // UserPwd after a login.
        p.setProperty("UserPwd", AccountCrypto.encryptPassword("secret1"));
        PropertiesStore.save(app, p, "TV2TEL.props");
        // the stopped service reloads the settings, and a new one starts with them (Robolectric
        // keeps removed sticky broadcasts and would hand msg.background to it inside onCreate)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        clearStickies();
        serviceController = Robolectric.buildService(InteractionService.class).create();
        // Waits up to 60 settle rounds for the new service to reach NORMAL.
        for (int i = 0; i < 60 && app.connectionState != ConnectionState.NORMAL; i++)
            settle();
        assertEquals(number, World.deviceNumber());
        assertEquals(ConnectionState.NORMAL, app.connectionState);
        // the saved password went to the service alone: no sticky login broadcast holds it
        assertEquals(null, app.registerReceiver(null, new android.content.IntentFilter(MSG + "login")));

        Robolectric.buildActivity(StartActivity.class).setup();
        // Takes the service start off its queue before the next started activity is read.
        shadowOf(app).getNextStartedService();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void quickStartRegistersLogsInBindsMobileAndOpensMain() {
        SimpleRegisterLoginActivity a = quickStart("+8613800138000", false);
        String number = World.registeredNumber();
        assertEquals(number, World.deviceNumber());
        // The entered +8613800138000 is stored as country code and national number joined by a
        // bar: 86|13800138000.
        assertEquals("86|13800138000", World.bindingsOf(number).get(0)[1]);
        assertMainOpened(a);
        assertEquals("86|13800138000", saved("UserId"));
        // With the box unchecked, a fresh account is made with World.DEFAULT_PASSWORD, which is
        // then saved encrypted.
        assertEquals(World.DEFAULT_PASSWORD, AccountCrypto.decrypt(saved("UserPwd")));
    }

    @Test
    public void quickStartErrors() {
        // a number that is no account and no valid mobile, and none at all
        for (String bad : new String[] { "", "+86123" }) {
            quickStart(bad, false);
            // Both inputs give the same user-id message; there is no separate message for a bad
            // mobile.
            assertDialog(R.string.DialogMessageUserIdEmpty);
        }
        World.setServerDown(true);
        // With the server down, the attempt fails at connecting and World records no registration.
        quickStart("+8613800138000", false);
        assertDialog(R.string.DialogMessageConnectServerFailed);
        assertNull(World.registeredNumber());
    }

    /** An account (default password) elsewhere that has the mobile 86|13800138000 bound. */
    Peer mobileOwner() {
        Peer owner = Peer.register("owner", World.DEFAULT_PASSWORD);
        owner.bindMobile("86|13800138000");
        // Logs the peer out, leaving only its account and binding for the test to find.
        owner.logout();
        return owner;
    }

    @Test
    public void existingMobileLogsInWithDefaultPassword() {
        Peer owner = mobileOwner();
        // The space in +86 13800138000 still matches the bound 86|13800138000, and the checked box
        // makes the screen log in instead of registering, so no new number appears.
        SimpleRegisterLoginActivity a = quickStart("+86 13800138000", true);
        assertEquals(owner.getNumber(), World.deviceNumber());
        assertNull(World.registeredNumber());
        assertMainOpened(a);
    }

    @Test
    public void mobileBoundElsewhereOffersLoginWithIt() {
        Peer owner = mobileOwner();
        SimpleRegisterLoginActivity a = quickStart("+8613800138000", false);
        assertDialog(R.string.DialogMessageRegFailedBinded);
        // Accepting the offer logs in as the owner of the mobile.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitResult(a);
        assertEquals(owner.getNumber(), World.deviceNumber());
        assertMainOpened(a);
    }

    @Test
    public void existingNumberWrongPasswordAsksAndRetryLogsIn() {
        String number = World.createAccount("secret1");
        SimpleRegisterLoginActivity a = quickStart(number, false);
        // the default password was refused: the password dialog asks for it
        assertNull(World.deviceNumber());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.EditTextPassword)).setText("wrong1");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitResult(a);
        // A wrong password ends in the registration-failed message, and the neutral button closes
        // it before a fresh quick start.
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.DialogMessageRegFailed), shadowOf(d).getMessage().toString());
        assertNull(World.deviceNumber());
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        a = quickStart(number, false);
        d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.EditTextPassword)).setText("secret1");
        // With the right password, the login goes through and the saved UserPwd decrypts to it.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitResult(a);
        assertEquals(number, World.deviceNumber());
        assertMainOpened(a);
        assertEquals(number, saved("UserId"));
        assertEquals("secret1", AccountCrypto.decrypt(saved("UserPwd")));
    }

    @Test
    public void registrationFormRefusesBadInput() {
        // a mobile bound elsewhere: the dialog goes back to the register/login screen with it
        mobileOwner();
        // A number without +86 gets 86 as its country code, as the start screen later shows
        // 86|13800138000.
        registerForm("13800138000", "secret1", "secret1", true);
        assertDialog(R.string.DialogMessageRegFailedBinded);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("86|13800138000", opened(SimpleRegisterLoginActivity.class).numberEdit.getText().toString());
        // Records World's registered number now, so the later checks show that the refused forms
        // registered nothing more.
        String registered = World.registeredNumber();
        // Clears the recorded dialogs so the null check below sees only what the next form shows.
        ShadowAlertDialog.reset();
        // Without the licence box, the register button stays disabled and the click does nothing.
        SimpleRegisterActivity a = registerForm("13800138000", "secret1", "secret1", false);
        assertFalse(a.registerButton.isEnabled());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(registered, World.registeredNumber());
        // The confirmation differs from the password.
        registerForm("13800138000", "secret1", "secret2", true);
        assertDialog(R.string.DialogMessagePasswordMismatch);
        // Two digits are too short for a mobile and get the user-id message.
        registerForm("12", "secret1", "secret1", true);
        assertDialog(R.string.DialogMessageUserIdEmpty);
        assertEquals(registered, World.registeredNumber());
    }

    @Test
    public void registrationFormRegistersLogsInAndBinds() {
        SimpleRegisterActivity a = registerForm("13800138000", "secret1", "secret1", true);
        String number = World.registeredNumber();
        assertEquals(number, World.deviceNumber());
        assertEquals("86|13800138000", World.bindingsOf(number).get(0)[1]);
        assertMainOpened(a);
        assertEquals("86|13800138000", saved("UserId"));
        assertEquals("secret1", AccountCrypto.decrypt(saved("UserPwd")));
        // World.passwordOf shows the account was registered with the chosen password, not the
        // default.
        assertEquals("secret1", World.passwordOf(number));
    }
}
