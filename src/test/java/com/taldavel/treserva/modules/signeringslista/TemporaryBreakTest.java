/*
 * Logs in against a fresh server, searches a person whose task list holds one task in a temporary
 * break and one running task, and checks how each row is marked. Tapping the row in a break must
 * open a dialog with the break's dates, times and reason instead of the signing list. Closing that
 * dialog must leave the task list area shown.
 */
package com.taldavel.treserva.modules.signeringslista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.avvikelse.PersonSigningList;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;
import com.taldavel.treserva.modules.signeringslista.temporary_suspension.TemporaryBreakDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubserver.StubServer;

/** L7: a task in a temporary break. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TemporaryBreakTest {

    /**
     * Started before each test and stopped after it, so no test shares a running server with
     * another.
     */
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
    public void aTaskInABreakShowsTheBreakIconAndItsDatesAndReasonInsteadOfTheList() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        View result = PersonSigningList.search(dashboard, "Ingrid");
        View inBreak = NarcoticsDriver.taskRow(result, "Omvårdnad");
        // The row in a break shows the break marker in place of the image view, while the running
        // task's row keeps the marker hidden.
        assertEquals(View.VISIBLE, inBreak.findViewById(R.id.temporary_break).getVisibility());
        assertEquals(View.GONE, inBreak.findViewById(R.id.imageView).getVisibility());
        View running = NarcoticsDriver.taskRow(result, "Narkotika");
        assertEquals(View.GONE, running.findViewById(R.id.temporary_break).getVisibility());

        inBreak.performClick();
        // Lets the click's queued work run before the fragment manager is asked for the dialog.
        AppDriver.idle();
        TemporaryBreakDialogFragment dialog = (TemporaryBreakDialogFragment)
                dashboard.getSupportFragmentManager().findFragmentByTag("");
        // The expected dates are counted from the run date, so the break runs from two days before
        // today to three days after. The expected text joins each label and value with newlines in
        // screen order.
        LocalDate today = LocalDate.now();
        assertEquals("Tillfälligt uppehåll\nFr.o.m\n" + today.minusDays(2) + "\nTid\n08:00\nT.o.m\n" + today.plusDays(3)
                        + "\nTid\n20:00\nOrsak\nVistas på korttidsboende",
                AppDriver.screenText(dialog.getDialog().getWindow().getDecorView()));
        // A tap on a task in a break must not open the signing list fragment.
        assertNull(AppDriver.find(dashboard.getSupportFragmentManager(), VbCountPlSignFrag.class));

        // The header action button dismisses the dialog, after which the task list area must be
        // shown again.
        AppDriver.tap(dialog.getView(), R.id.img_header_actionbtn);
        assertFalse(dialog.isAdded());
        assertTrue(dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter).isShown());
    }
}
