package com.taldavel.treserva.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** S2 and S3: the server URL and the login with user name and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logsInWithUserNameAndPasswordAndOpensTheDashboard() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        assertNotNull(dashboard);
        assertEquals(server.url(), AppPreferences.getTreservaUrl());
        assertTrue(TreservaApplication.getCurrentUser().isLoggedIn());
    }
}
