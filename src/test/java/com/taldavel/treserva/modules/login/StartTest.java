package com.taldavel.treserva.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.taldavel.treserva.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** S1: the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashChecksTheDeviceAndOpensTheLoginScreen() {
        SplashActivity splash = AppDriver.launch(SplashActivity.class, new Intent());
        AppDriver.advance(Duration.ofSeconds(3));
        Activity next = AppDriver.followStartedActivity(splash);
        assertNotNull(next);
        assertEquals(LoginActivity.class, next.getClass());
    }
}
