/*
 * Shared base for Robolectric tests that run the real InteractionService against World and drive
 * it the way the app's screens do. Each test resets World, creates the service and settles it.
 * Input goes in as broadcasts whose actions start with MSG; send() then calls settle(), which runs
 * the main looper until the engine has nothing left to deliver, so assertions see the finished
 * result. Helpers read back what the app did: its broadcasts, started screens and notification.
 * login() chains these steps: it creates an account, broadcasts login and waits for the reply.
 */
package com.dorrorel.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.GlobalData;

import engine.stub.Events;
import engine.stub.World;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Boots the stand-in world and the real service; helpers to let the engine's events through. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Every action the service listens for or replies on begins with this prefix. send() appends
     * the action name, and replies add ".reply" after it, as in MSG + "login.reply".
     */
    static final String MSG = "com.dorrorel.android.multicast.msg.";

    GlobalData app;
    InteractionService service;
    ServiceController<InteractionService> serviceController;

    @Before
    public void bootWorld() {
        // World is reset before the service is created, so the new service starts against a fresh
        // world.
        World.reset();
        app = (GlobalData) RuntimeEnvironment.getApplication();
        serviceController = Robolectric.buildService(InteractionService.class).create();
        service = serviceController.get();
        // Lets whatever the service's onCreate posted run before the test body starts.
        settle();
    }

    @After
    public void stopService() {
        serviceController.destroy();
        // Settling after destroy lets the service's teardown finish before the next test resets
        // World.
        settle();
    }

    /** Runs the main looper until the engine has no event left to deliver. */
    void settle() {
        try {
            // Runs at most 40 rounds. The i > 2 check below means the loop never stops before the
            // fourth round, so even a quiet engine gets at least 4 × 20 ms of sleeps to post late
            // events.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                // When nothing is pending and awaitIdle(3000) returns false, the round ends here,
                // skipping both the second idle and the exit check.
                if (Events.pending() == 0 && !Events.awaitIdle(3000))
                    continue;
                // A second idle runs whatever the engine just handed to the main looper, before
                // the loop decides whether to stop.
                shadowOf(Looper.getMainLooper()).idle();
                if (Events.pending() == 0 && i > 2)
                    break;
            }
        } catch (InterruptedException e) {
            // The interruption is rethrown unchecked, so callers of settle() need not declare it.
            throw new RuntimeException(e);
        }
    }

    void send(String action, Object... extras) {
        Intent intent = new Intent(MSG + action);
        // Extras come in key/value pairs: even positions hold String keys, odd positions hold
        // Boolean, Integer or String values. For example, send("login", "userId", n, "network", 2)
        // puts a String extra userId and an int extra network. An odd count overruns at extras[i +
        // 1]; any other value type fails the String cast.
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Boolean)
                intent.putExtra((String) extras[i], (Boolean) v);
            else if (v instanceof Integer)
                intent.putExtra((String) extras[i], (Integer) v);
            else
                intent.putExtra((String) extras[i], (String) v);
        }
        app.sendBroadcast(intent);
        settle();
    }

    /** A copy of the broadcasts sent so far (the engine's thread may be adding one). */
    java.util.List<Intent> broadcasts() {
        return new java.util.ArrayList<>(shadowOf(app).getBroadcastIntents());
    }

    /** Builds the next screen the app opened, which must be a type. */
    <T extends android.app.Activity> T opened(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next intent off Robolectric's queue of started activities, so each call
        // consumes one start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the app in with a new account of the world; returns its number. */
    String login(String password) {
        // The same password creates the account and is used to log in, so the login is expected to
        // succeed.
        String number = World.createAccount(password);
        send("login", "userId", number, "userPwd", password, "network", 2);
        // the login thread may start after settle() found no event (first test, busy machine), and
        // the login's callback goes on after NORMAL (HTTP, bind query): wait for its login.reply
        for (int i = 0; i < 50 && broadcasts().stream()
                .noneMatch(b -> (MSG + "login.reply").equals(b.getAction())); i++)
            settle();
        // One more settle after the reply lets the service finish what follows the reply
        // broadcast, before the state check.
        settle();
        org.junit.Assert.assertEquals(ConnectionState.NORMAL, app.connectionState);
        return number;
    }

    /** The stand-in world's lock: held, it keeps the engine's answer back until a screen is built. */
    static Object engineLock() {
        return org.robolectric.util.ReflectionHelpers.getStaticField(World.class, "LOCK");
    }

    /** The service's notification (id 0). */
    android.app.Notification notification() {
        return shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getNotification(0);
    }

    int notificationIcon() {
        return notification().icon;
    }

    /** Robolectric keeps removed sticky broadcasts and hands them to a new service inside onCreate. */
    static void clearStickies() {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()), "stickyIntents")).clear();
    }

    /** Robolectric's TabActivity host is never set up: give it its tabs and content first. */
    static <T extends android.app.TabActivity> T buildTabs(Class<T> type, Intent intent) {
        // The TabWidget and FrameLayout must carry android.R.id.tabs and android.R.id.tabcontent,
        // the ids TabHost.setup() looks up. The host is set up before the controller's setup(), so
        // the activity's onCreate can already add tabs.
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent);
        android.widget.TabHost host = c.get().getTabHost();
        android.widget.TabWidget tabs = new android.widget.TabWidget(host.getContext());
        tabs.setId(android.R.id.tabs);
        host.addView(tabs);
        android.widget.FrameLayout content = new android.widget.FrameLayout(host.getContext());
        content.setId(android.R.id.tabcontent);
        host.addView(content);
        host.setup();
        return c.setup().get();
    }
}
