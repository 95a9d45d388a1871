/*
 * Tests binding a mobile number, an email or an account to the logged-in user, both through
 * BindAccountActivity and BindEmailActivity and through raw broadcasts to the service. listen()
 * registers a receiver that turns every matching ".reply" broadcast into an "action=result" string
 * in replies, so tests can assert the exact order of replies and their codes. Other tests check
 * the flag shown for a typed country code, the main title after binding and unbinding, closing
 * screens, and the error report sent when login cannot reach the servers.
 */
package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorrorel.android.multicast.R;

import engine.stub.World;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BindingTest extends AppTestBase {
    /** "action=result" of every reply the service broadcasts. */
    final List<String> replies = new ArrayList<String>();

    void listen(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String a : actions)
            filter.addAction(MSG + a + ".reply");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For example, MSG + "bind.account.reply" with int result r becomes
                // "bind.account=r"; a reply without a result reads 0.
                replies.add(intent.getAction().substring(MSG.length()).replace(".reply", "=") + intent.getIntExtra("result", 0));
            }
        }, filter);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static int flag(BindAccountActivity a) {
        // Reads the resource id the flag drawable was created from, so tests can compare it with
        // R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(R.id.ImageViewFlag)).getDrawable()).getCreatedFromResId();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void typedCodeShowsItsFlagUntilDeleted() {
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        // The flag follows the code before the space: digits after it keep the flag, while a
        // partial code or empty text falls back to cou_flag_vsir.
        type(bind, R.id.EditTextBindNumber, "+86");
        assertEquals(R.drawable.cou_flag_cn, flag(bind));
        type(bind, R.id.EditTextBindNumber, "+86 1380");
        assertEquals(R.drawable.cou_flag_cn, flag(bind));
        type(bind, R.id.EditTextBindNumber, "+8");
        assertEquals(R.drawable.cou_flag_vsir, flag(bind));
        type(bind, R.id.EditTextBindNumber, "+852");
        assertEquals(R.drawable.cou_flag_hk, flag(bind));
        type(bind, R.id.EditTextBindNumber, "");
        assertEquals(R.drawable.cou_flag_vsir, flag(bind));
    }

    @Test
    public void bindMobileThenUnbindMovesTitle() {
        String number = login("secret1");
        // The tab page is built first so that it exists when a binding change updates its title.
        SimpleMainActivity main = buildTabs(SimpleMainActivity.class, null);
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        // The number "+86 12" is refused on the screen with the NumEmpty dialog before any request
        // goes out.
        type(bind, R.id.EditTextBindNumber, "+86 12");
        click(bind, R.id.ButtonBind);
        assertEquals(bind.getString(R.string.DialogMessageNumEmpty),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        type(bind, R.id.EditTextBindNumber, "+86 13800138000");
        click(bind, R.id.ButtonBind);
        settle();
        assertEquals(bind.getString(R.string.DialogMessageBindSuccessfully), ShadowToast.getTextOfLatestToast());
        // The title shows the bound number as typed, with its code and a space.
        assertEquals("Number: +86 13800138000", main.getTitle().toString());

        click(bind, R.id.ButtonUnbind);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm text uses the stored form of the number: code and number joined by '|'.
        assertEquals(bind.getString(R.string.DialogMessageUnbindTag, "86|13800138000"),
                shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After the unbind, the title falls back to the account number and World holds no binding
        // for it.
        assertEquals("Number: " + number, main.getTitle().toString());
        assertEquals(0, World.bindingsOf(number).size());
    }

    @Test
    public void bindEmailToastsSuccessThenAlreadyBound() {
        login("secret1");
        org.robolectric.android.controller.ActivityController<BindAccountActivity> account =
                Robolectric.buildActivity(BindAccountActivity.class).setup();
        click(account.get(), R.id.ButtonBindEmail);
        // pause().stop() puts the account screen in the background, as when the email screen opens
        // over it.
        account.pause().stop();
        BindEmailActivity bind = opened(BindEmailActivity.class);
        // An empty address fails, and exactly one toast has been shown so far.
        click(bind, R.id.ButtonBind);
        settle();
        assertEquals(bind.getString(R.string.DialogMessageBindFailed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        type(bind, R.id.EditTextBindEmail, "tom@mail.example");
        click(bind, R.id.ButtonBind);
        settle();
        assertEquals(bind.getString(R.string.DialogMessageBindSuccessfully), ShadowToast.getTextOfLatestToast());

        // The first account logs out with Stay and a second one logs in; binding the same address
        // again then gives the already-bound toast.
        send("logout", "Stay", true);
        login("secret2");
        click(bind, R.id.ButtonBind);
        settle();
        assertEquals(bind.getString(R.string.DialogMessageBindFailedBinded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boundAccountsAreQueriedModifiedAndDeleted() {
        login("secret1");
        listen("bind.account", "query.account", "modify.account", "delete.account");
        send("bind.account", "Account", "tom@mail.example", "Type", 1);
        // send() settles, so the list already reflects the query that follows each change.
        assertEquals(List.of("tom@mail.example"), app.account.boundAccounts);
        send("modify.account", "oldAccount", "tom@mail.example", "newAccount", "ann@mail.example", "Type", 1);
        assertEquals(List.of("ann@mail.example"), app.account.boundAccounts);
        send("delete.account", "Account", "ann@mail.example", "Type", 1);
        send("query.account");
        assertTrue(app.account.boundAccounts.isEmpty());
        // each change queries the list again
        assertEquals(List.of("bind.account=40155", "query.account=40157", "modify.account=40161",
                "query.account=40157", "delete.account=40159", "query.account=40157", "query.account=40157"), replies);
    }

    @Test
    public void boundMobileIsModifiedAndDeleted() {
        String number = login("secret1");
        listen("bind.mobile", "modify.mobile", "delete.mobile");
        send("bind.mobile", "Mobile", "86|13800138000");
        // The account's number takes the bound mobile in code|number form, and deleting it
        // restores the account number.
        assertEquals("86|13800138000", app.account.number);
        send("modify.mobile", "Mobile", "86|13900139000");
        assertEquals("86|13900139000", app.account.number);
        send("delete.mobile");
        assertEquals(number, app.account.number);
        // A second delete, with nothing left bound, gets a different result code from the first.
        send("delete.mobile");
        assertEquals(List.of("bind.mobile=40105", "modify.mobile=40135", "delete.mobile=40137",
                "delete.mobile=40138"), replies);
    }

    @Test
    public void screensClose() {
        click(Robolectric.buildActivity(SettingsGridActivity.class, new Intent().putExtra("Id", "Settings")).setup().get(),
                R.id.ButtonCheckUpdate);
        CheckUpdateActivity update = opened(CheckUpdateActivity.class);
        click(update, R.id.ButtonClose);
        assertTrue(update.isFinishing());
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        click(bind, R.id.ButtonImportContacts);
        // Import contacts disables its own button once clicked.
        assertFalse(bind.findViewById(R.id.ButtonImportContacts).isEnabled());
        click(bind, R.id.ButtonClose);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void loginWithServersDownSendsErrorReport() throws InterruptedException {
        // With the servers down, login never reaches NORMAL, so the test skips login() and polls
        // World's error reports for up to 100 × 30 ms, about 3 s.
        World.setServerDown(true);
        String number = World.createAccount("secret1");
        send("login", "userId", number, "userPwd", "secret1", "network", 2);
        for (int i = 0; i < 100 && World.errorReports().isEmpty(); i++)
            Thread.sleep(30);
        assertEquals(1, World.errorReports().size());
        // The report's sQuestion field starts with the login error code.
        assertTrue(World.errorReports().get(0).get("sQuestion").startsWith("login_error_code:33333"));
    }
}
