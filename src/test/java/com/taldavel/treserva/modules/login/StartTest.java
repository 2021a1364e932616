package com.taldavel.treserva.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
