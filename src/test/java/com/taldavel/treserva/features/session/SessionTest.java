/*
 * Checks each way the app's session check sends the user to LoginActivity, and that the login
 * screen shows the matching reason string. Each test logs anna in against a fresh StubServer and
 * then ends the session one way: by advancing the test clock past the 20-minute timeout, by a
 * second login on the server, or by error statuses routed onto a call. The helper loginScreen
 * waits for the started activity, checks that it is LoginActivity, follows it and drains any
 * further starts. retryAfterALoginElsewhere covers a failure the session survives, followed by a
 * retry after a login elsewhere.
 */
package com.taldavel.treserva.features.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

/**
 * S7: the session check sends the user to the login screen with the reason. The session classes
 * read the test's clock, so the user can be idle for minutes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.taldavel.treserva.features.session")
public class SessionTest {

    /**
     * Server paths whose answers some tests replace with error statuses.
     */
    private static final String TRACK_SESSION = "Genomforande/MobileLogin/TrackSessionTimeout";
    private static final String NOTIFICATIONS = "Genomforande/MobileSigneringslista/GetTodaysNotifications";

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
    public void idlePastTheTimeoutLeadsToTheLoginScreen() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // The 21 minutes advanced below are only past the timeout once the user's timeout is known
        // to be 20.
        AppDriver.waitUntil(() -> TreservaApplication.getCurrentUser().getSessionTimeoutMinutes() == 20);

        AppDriver.advance(Duration.ofMinutes(21));
        // Tapping the help entry after the idle period is what leads to the login screen here.
        dashboard.findViewById(R.id.help_entry_meddelande).performClick();
        LoginActivity login = loginScreen(dashboard);
        assertTrue(AppDriver.screenText(login).contains(login.getString(R.string.logout_reason_session_expired)));
        // The server-side session for anna must also be ended.
        AppDriver.waitUntil(() -> server.sessions().active("anna") == null);
    }

    @Test
    public void aLoginElsewhereEndsThisSession() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // A second login for the same user on the server supersedes the app's session.
        server.sessions().login(server.store().user("anna"));

        dashboard.findViewById(R.id.help_entry_meddelande).performClick();
        LoginActivity login = loginScreen(dashboard);
        assertTrue(AppDriver.screenText(login).contains(login.getString(R.string.logout_reason_single_session)));
    }

    @Test
    public void a401Or500FromAnyCallStartsTheCheck() {
        // today's notifications fail: with 401 once the session has ended elsewhere, else with 500
        server.route(NOTIFICATIONS, call -> call.status(500));
        // In this round, route answers 500 while anna's session is in force, so the check finds
        // the session valid until the login elsewhere.
        LoginActivity login = retryAfterALoginElsewhere(AppDriver.startAndLogIn(server, "anna", "anna123"));

        // now they fail with 500 whatever the session
        server.routePublic(NOTIFICATIONS, call -> call.status(500));
        // In this round, routePublic answers 500 whatever the session, and the retry still ends on
        // the single-session reason.
        retryAfterALoginElsewhere(AppDriver.logIn(login, "anna", "anna123"));
    }

    @Test
    public void trackSessionErrorsLogOutWithTheirReasons() {
        // A 401 from session tracking gives the unauthorized reason; a 500 gives the server-error
        // reason.
        server.routePublic(TRACK_SESSION, call -> call.status(401));
        LoginActivity login = loginScreen(AppDriver.startAndLogIn(server, "anna", "anna123"));
        assertTrue(AppDriver.screenText(login).contains(login.getString(R.string.logout_reason_unauthorized)));

        server.routePublic(TRACK_SESSION, call -> call.status(500));
        login = loginScreen(AppDriver.logIn(login, "anna", "anna123"));
        assertTrue(AppDriver.screenText(login).contains(login.getString(R.string.logout_reason_server_error)));
    }

    /**
     * The dashboard tells that the notifications failed; the check that failure started finds the
     * session in force. Then the user logs in on another device and taps retry here.
     */
    private LoginActivity retryAfterALoginElsewhere(FunctionMenuActivity dashboard) {
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains(dashboard.getString(R.string.notification_failed)));
        // One second lets the check that the failure started finish; the dashboard not finishing
        // shows the session was found in force.
        AppDriver.advance(Duration.ofSeconds(1));
        assertFalse(dashboard.isFinishing());

        // The login elsewhere happens before the negative dialog button is tapped, so the retry
        // meets an ended session.
        server.sessions().login(server.store().user("anna"));
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LoginActivity login = loginScreen(dashboard);
        assertTrue(AppDriver.screenText(login).contains(login.getString(R.string.logout_reason_single_session)));
        return login;
    }

    private static LoginActivity loginScreen(Activity dashboard) {
        // Peeks without removing, so the asserted intent is the one that followStartedActivity
        // then follows.
        AppDriver.waitUntil(() -> shadowOf(dashboard.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(dashboard.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        LoginActivity login = (LoginActivity) AppDriver.followStartedActivity(dashboard);
        // both checks the dashboard makes at its start may log out: one login screen is enough
        while (shadowOf(dashboard.getApplication()).getNextStartedActivity() != null) {
            AppDriver.idle();
        }
        return login;
    }
}
