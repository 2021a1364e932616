/*
 * Tests measurement entry on an action of a care plan. It reuses another test class's helper to
 * log in and open the action, switches to the tab for a new measurement, waits for the two measure
 * rows and expands the first one. A value with a decimal comma gets a format error and leaves send
 * disabled. A whole number is sent and confirmed in a dialog, then shown in the list with its unit
 * and found in the notes the stub server stores.
 */
package com.taldavel.treserva.modules.genomforande;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** G10: a measurement registered on an action of the HSL/IBIC care plan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MatvardeTest {

    /**
     * Started before the test and stopped after it.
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
    public void refusesAValueOutsideTheFormatAndRegistersAValidOne() {
        // openAction logs in and opens the action on the server passed in.
        FunctionMenuActivity dashboard = CarePlanNoteTest.openAction(server);
        PlanDriver.selectTab(dashboard.findViewById(R.id.tabs_tidigare), "Nytt mätvärde");
        RecyclerView measures = dashboard.findViewById(R.id.matvarde_recyclerView);
        // The list fills only after the server answers, so both rows must be present before the
        // first is used.
        AppDriver.waitUntil(() -> measures.getChildCount() == 2);
        View bloodPressure = measures.getChildAt(0);
        // Tapping the title opens the row so its value field and error layout can be reached.
        PlanDriver.tap(PlanDriver.textView(bloodPressure, "Blodtryck, systoliskt"));
        EditText value = bloodPressure.findViewById(R.id.edt_varde);
        View send = dashboard.findViewById(R.id.img_header_actionbtn);

        // A decimal comma is not an accepted format for this measure.
        value.setText("13,5");
        AppDriver.idle();
        TextInputLayout valueLayout = bloodPressure.findViewById(R.id.layout_edt_varde);
        // The error itself is the assertion message, so a failing run shows which error, if any,
        // was set.
        assertTrue(String.valueOf(valueLayout.getError()), "Mätvärdet har inte korrekt format!".contentEquals(valueLayout.getError()));
        assertFalse(send.isEnabled());

        value.setText("135");
        AppDriver.idle();
        PlanDriver.tap(send);
        PlanDriver.waitForDialog("Mätvärdet är sparat.");
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Blodtryck, systoliskt, värde: 135 mmHg"));
        // Checks the value reached the server's stored notes, not just the screen.
        assertTrue(server.store().object("plans").get("hslNotes").toString().contains("135 mmHg"));
    }
}
