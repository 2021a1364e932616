/*
 * Robolectric tests of the app's start. On a normal first start, the launch goes through to
 * LoginActivity, which asks for the server's address. When the build tags include test-keys, the
 * splash screen shows the rooted-device message and starts no other activity.
 */
package com.taldavel.treserva.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

/** S1: the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashChecksTheDeviceAndOpensTheLoginScreen() {
        LoginActivity login = AppDriver.startApp();
        assertEquals(LoginActivity.class, login.getClass());
        // A first start asks for the server's address.
        assertTrue(AppDriver.screenText(login).contains(login.getString(R.string.lo_serveradress)));
    }

    @Test
    public void aRootedDeviceGetsOnlyTheMessage() {
        // Build tags containing "test-keys" are the condition under which the splash is expected
        // to refuse the device.
        ShadowBuild.setTags("release-keys,test-keys");
        SplashActivity splash = AppDriver.launch(SplashActivity.class, new Intent());
        // Moves the clock three seconds so any delayed work of the splash has run before the
        // screen is checked.
        AppDriver.advance(Duration.ofSeconds(3));
        assertTrue(AppDriver.screenText(splash).contains(splash.getString(R.string.rooted_device_error)));
        // No started activity: the splash stays on its message rather than opening the login
        // screen.
        assertNull(shadowOf(splash.getApplication()).getNextStartedActivity());
    }
}
