/*
 * Covers leaving the dashboard: the back-press dialog, the warning about unsynced offline changes,
 * and a logout forced by the SSL-failure broadcast. Each test logs anna in against its own stub
 * server, drives the dialog through its buttons, and follows the started LoginActivity. The
 * server's session list is polled until anna has no active session, since that end is reached
 * after the screen changes.
 */
package com.taldavel.treserva.modules.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.modules.login.LoginActivity;
import com.taldavel.treserva.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import stubserver.StubServer;

/** S8: logging out from the dashboard, and the server ending the session. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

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
    public void backOnTheStartScreenAsksAndLogsOut() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // A live session before logging out, so the later null check shows the logout ended it.
        assertNotNull(server.sessions().active("anna"));

        // Back on the Start screen opens the log-out question.
        dashboard.onBackPressed();
        assertTrue(AppDriver.screenText(dashboard).contains(dashboard.getString(R.string.do_you_want_to_log_out)));
        click(DialogInterface.BUTTON_NEGATIVE);
        // The negative button leaves the dashboard running.
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        click(DialogInterface.BUTTON_POSITIVE);
        // The positive button finishes the dashboard and starts the login screen.
        LoginActivity login = loginScreen(dashboard);
        assertFalse(TreservaApplication.getCurrentUser().isLoggedIn());
        // the user's own logout gives no reason
        String screen = AppDriver.screenText(login);
        // None of the five reason texts may appear on the login screen.
        for (int reason : new int[]{R.string.logout_reason_single_session, R.string.logout_reason_session_expired,
                R.string.logout_reason_unauthorized, R.string.logout_reason_server_error, R.string.logout_reason_ssl}) {
            assertFalse(screen.contains(login.getString(reason)));
        }
        // Polled, because the server drops the session after the screen has already switched.
        AppDriver.waitUntil(() -> server.sessions().active("anna") == null);
    }

    @Test
    public void unsyncedItemsGiveTheWarningBeforeTheLogoutControlLogsOut() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // a change saved while offline waits in the queue
        TreservaObject change = new TreservaObject();
        change.setUuid(UUID.randomUUID().toString());
        // Queuing an object with status None makes the unsynced-data button appear.
        OfflineDataManager.addUnsyncedObject(new TreservaUnsyncedObject(change, Constants.Offline.SyncStatus.None));
        AppDriver.idle();
        assertEquals(View.VISIBLE, dashboard.btnUnsyncedData.getVisibility());

        dashboard.findViewById(R.id.tile_signering).performClick();
        AppDriver.idle();
        // Back from the Signering screen leads to logout here, and with the queue not empty the
        // unsynced warning is shown first.
        dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.goback_icon).performClick();
        assertTrue(AppDriver.screenText(dashboard).contains(dashboard.getString(R.string.unsync_logout)));
        // Confirming the warning goes on to log out and opens the login screen.
        click(DialogInterface.BUTTON_POSITIVE);
        loginScreen(dashboard);
        AppDriver.waitUntil(() -> server.sessions().active("anna") == null);
    }

    @Test
    public void theSslFailureBroadcastLogsOutWithItsReason() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // This broadcast alone, with no user action, logs anna out.
        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.comm.sslerror");
        LoginActivity login = loginScreen(dashboard);
        // Unlike a user logout, this one shows the SSL reason on the login screen.
        assertTrue(AppDriver.screenText(login).contains(login.getString(R.string.logout_reason_ssl)));
        AppDriver.waitUntil(() -> server.sessions().active("anna") == null);
    }

    private static void click(int button) {
        ((AlertDialog) AppDriver.latestDialog()).getButton(button).performClick();
        AppDriver.idle();
    }

    private static LoginActivity loginScreen(Activity dashboard) {
        // Waits until an activity start is queued; peek leaves it in place for
        // followStartedActivity to take.
        AppDriver.waitUntil(() -> shadowOf(dashboard.getApplication()).peekNextStartedActivity() != null);
        assertTrue(dashboard.isFinishing());
        return (LoginActivity) AppDriver.followStartedActivity(dashboard);
    }
}
