package com.taldavel.treserva;

import android.app.Activity;

import com.taldavel.treserva.modules.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * README's start command (not a test: surefire runs it only when named with -Dtest=AppStart).
 * Starts the server stand-in, launches the app as Android would and prints each screen as it opens.
 * -Duser and -Dpassword log in (default anna / anna123); -Dserver.port picks the stand-in's port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        StubServer server = StubServer.start(Integer.getInteger("server.port", 0));
        try {
            System.out.println("Server stand-in at " + server.url());
            LoginActivity login = AppDriver.startApp();
            show(login);
            AppDriver.enterServerUrl(login, server.url());
            show(login);
            Activity dashboard = AppDriver.logIn(login,
                    System.getProperty("user", "anna"), System.getProperty("password", "anna123"));
            show(dashboard);
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity) {
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        System.out.println(AppDriver.screenText(activity));
    }
}
