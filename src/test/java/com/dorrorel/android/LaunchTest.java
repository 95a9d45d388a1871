/*
 * Checks start-up: with no account, StartActivity starts InteractionService and then the
 * register/login screen, and a login stores the returned number in app.account.
 */
package com.dorrorel.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {
    @Test
    public void startWithoutAccountOpensRegisterLogin() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // The service and the activity are read from separate queues of the application's shadow.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(InteractionService.class.getName(), service.getComponent().getClassName());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleRegisterLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginReachesNormalState() {
        String number = login("secret1");
        assertEquals(number, app.account.number);
    }
}
