/*
 * Tests the password check that guards a protected person's signing list. Each test logs in,
 * searches a person shown only as protected, taps the task and waits for the dialog tagged
 * "skyddad" to finish loading. The tests cover a wrong and then a right password, the block after
 * three wrong ones, a user whose login type is not password-based, and a dialog lost to activity
 * recreation. dialogView looks the dialog up again on each call, so views read through it belong
 * to whichever dialog is open at that moment.
 */
package com.taldavel.treserva.modules.skyddad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.tabs.TabLayout;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.avvikelse.PersonSigningList;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

/** S10: a protected person's signing list opens only after the user's password is checked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SkyddadTest {

    private StubServer server;
    /**
     * Set by openProtectedPerson or by a test, and replaced after recreation, because dialogView
     * and assertRefusedWith read the fragment manager through it.
     */
    private FunctionMenuActivity dashboard;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openingAProtectedPersonAsksForThePasswordFirst() {
        View password = openProtectedPerson();
        View login = dialogView().findViewById(R.id.btn_login);
        assertEquals("anna", ((EditText) dialogView().findViewById(R.id.edtxt_username)).getText().toString());
        // The username comes filled in from the login, and the login button stays disabled until a
        // password is typed.
        assertFalse(login.isEnabled());

        ((EditText) password).setText("anna12");
        assertTrue(login.isEnabled());
        login.performClick();
        AppDriver.waitUntil(() -> AppDriver.latestDialog() instanceof AlertDialog);
        // A wrong password shows an error alert, clears the field and disables the button again,
        // and no signing list opens.
        assertTrue(AppDriver.screenText(dashboard).contains("Lösenordet stämmer inte. Försök igen."));
        assertEquals("", ((EditText) password).getText().toString());
        assertFalse(login.isEnabled());
        assertNull(AppDriver.find(dashboard.getSupportFragmentManager(), VbCountPlSignFrag.class));
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((EditText) password).setText("anna123");
        login.performClick();
        // A one-element array lets the lambda keep the fragment it finds. The wait also needs the
        // fragment's view and at least one tab, because the list is filled only after loading.
        VbCountPlSignFrag[] list = new VbCountPlSignFrag[1];
        AppDriver.waitUntil(() -> (list[0] = AppDriver.find(dashboard.getSupportFragmentManager(), VbCountPlSignFrag.class)) != null
                && list[0].getView() != null && ((TabLayout) list[0].getView().findViewById(R.id.tabs)).getTabCount() > 0);
        // On success the password dialog is gone and the list shows the expected medication entry.
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("skyddad"));
        assertTrue(AppDriver.screenText(list[0].getView()).contains("Kvällsmedicin"));
    }

    @Test
    public void theThirdWrongPasswordBlocksTheCheckUntilTheNextLogin() {
        View password = openProtectedPerson();
        // Three wrong passwords, each error alert confirmed with OK before the next try; after the
        // third the dialog is expected to have closed.
        for (int attempt = 1; attempt <= 3; attempt++) {
            ((EditText) password).setText("fel" + attempt);
            dialogView().findViewById(R.id.btn_login).performClick();
            AppDriver.waitUntil(() -> AppDriver.latestDialog() instanceof AlertDialog);
            ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.idle();
        }
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("skyddad"));

        // Tapping the task again reopens the dialog. Even the right password is then refused,
        // because the block lasts until the next login and this test never logs in again.
        PersonSigningList.tapFirstTask(dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter));
        AppDriver.waitUntil(() -> dialogView() != null && dialogView().findViewById(R.id.laoder_layout).getVisibility() == View.GONE);
        ((EditText) dialogView().findViewById(R.id.edtxt_password)).setText("anna123");
        dialogView().findViewById(R.id.btn_login).performClick();
        assertRefusedWith("För många felaktiga lösenord.");
    }

    @Test
    public void aUserWhoDoesNotLogInWithAPasswordIsToldSoAndOpensNothing() {
        // Sets the user's login type in the server's store before logging in, so the app meets a
        // user who does not log in with a password.
        server.store().find("users", "userName", "anna").addProperty("loginType", "SITHS-kort");
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        PersonSigningList.tapFirstTask(PersonSigningList.search(dashboard, "Maj"));
        assertRefusedWith("Du saknar behörighet. Kontakta din administratör.");
    }

    @Test
    public void aDialogRecreatedByARotationClosesAndThePersonIsAskedForAgain() {
        openProtectedPerson();
        // Recreating the activity has the effect of a rotation and replaces the instance. The
        // resumed FunctionMenuActivity is therefore looked up again and stored in dashboard.
        dashboard.recreate();
        AppDriver.idle();
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (resumed instanceof FunctionMenuActivity) {
                dashboard = (FunctionMenuActivity) resumed;
            }
        }
        // After one second the recreated dialog must be gone, with no alert left showing.
        AppDriver.advance(Duration.ofSeconds(1));
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("skyddad"));
        assertNull(AppDriver.latestDialog());

        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(3).select();
        AppDriver.advance(Duration.ofMillis(200));
        PersonSigningList.tapFirstTask(dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter));
        AppDriver.waitUntil(() -> dialogView() != null && dialogView().findViewById(R.id.laoder_layout).getVisibility() == View.GONE);
    }

    /** The error shown says why; after OK neither the dialog nor the signing list is open. */
    private void assertRefusedWith(String message) {
        // Waits for an alert and looks for the message anywhere in the dashboard's screen text. It
        // then confirms with the positive button and lets queued work run before checking that
        // both fragments are absent.
        AppDriver.waitUntil(() -> AppDriver.latestDialog() instanceof AlertDialog);
        assertTrue(AppDriver.screenText(dashboard).contains(message));
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("skyddad"));
        assertNull(AppDriver.find(dashboard.getSupportFragmentManager(), VbCountPlSignFrag.class));
    }

    /** Logs in as anna, finds Maj Nilsson's task and taps it; returns the password field asked for. */
    private View openProtectedPerson() {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        View result = PersonSigningList.search(dashboard, "Maj");
        String shown = AppDriver.screenText(result);
        // The search result must show the person only as protected, with the family name hidden;
        // on failure the shown text is the assertion message.
        assertTrue(shown, shown.contains("Skyddad") && !shown.contains("Nilsson"));
        PersonSigningList.tapFirstTask(result);
        // The dialog counts as ready only once its loader layout is gone, not merely once it is
        // added.
        AppDriver.waitUntil(() -> dialogView() != null && dialogView().findViewById(R.id.laoder_layout).getVisibility() == View.GONE);
        return dialogView().findViewById(R.id.edtxt_password);
    }

    private View dialogView() {
        DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("skyddad");
        // Returns null while no fragment is tagged "skyddad", so the wait conditions check for
        // null before reading the dialog's views.
        return dialog == null ? null : dialog.getView();
    }
}
