/*
 * Checks the HSL/IBIC care plan of person Berg against a stub server. `openAction` opens the
 * plan's first action through PlanDriver and advances the clock until the four-tab details screen
 * appears. Both tests start from there. One test reads the notes and goals tabs and writes a note,
 * which must show above the older note and reach the server's "hslNotes". The other picks tomorrow
 * in the note's date picker and expects it to be refused, with the date left at today.
 */
package com.taldavel.treserva.modules.genomforande;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;

import stubserver.StubServer;

/** G9: the HSL/IBIC care plan, its notes read and a note written. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CarePlanNoteTest {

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
    public void readsTheNotesOfAnActionAndWritesANote() {
        FunctionMenuActivity dashboard = openAction(server);
        // The note list loads after the tabs, so the test waits for the stored note's text.
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Gick till matsalen med rollator och stöd."));
        String notes = AppDriver.screenText(dashboard);
        assertTrue(notes, notes.contains("Gångträning"));
        // Each note shows its author's title and name.
        assertTrue(notes, notes.contains("Undersköterska / Cecilia Ek"));
        // The goal text is found only on the "Mål" tab.
        PlanDriver.selectTab(dashboard.findViewById(R.id.tabs_tidigare), "Mål");
        assertTrue(AppDriver.screenText(dashboard).contains("Gösta ska kunna gå till matsalen utan stöd."));

        PlanDriver.selectTab(dashboard.findViewById(R.id.tabs_tidigare), "Ny anteckning");
        // Sending stays disabled while the note is empty.
        assertFalse(dashboard.findViewById(R.id.img_header_actionbtn).isEnabled());
        ((EditText) dashboard.findViewById(R.id.edit_notering)).setText("Gick hela vägen utan att vila.");
        PlanDriver.tap(dashboard.findViewById(R.id.img_header_actionbtn));
        PlanDriver.waitForDialog("Anteckningen är sparad.");
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Runs the clock 150 ms before reading the screen again.
        AppDriver.advance(Duration.ofMillis(150));

        String shown = AppDriver.screenText(dashboard);
        assertTrue(shown, shown.contains("Gick hela vägen utan att vila."));
        // The new note is listed above the older one.
        assertTrue(shown, shown.indexOf("Gick hela vägen utan att vila.") < shown.indexOf("Gick till matsalen med rollator och stöd."));
        // The saved note must reach the store's plans object under "hslNotes".
        assertTrue(server.store().object("plans").get("hslNotes").toString().contains("Gick hela vägen utan att vila."));
    }

    @Test
    public void refusesANoteDatedInTheFuture() {
        FunctionMenuActivity dashboard = openAction(server);
        PlanDriver.selectTab(dashboard.findViewById(R.id.tabs_tidigare), "Ny anteckning");
        String today = LocalDate.now().toString();
        // A new note's date defaults to today.
        assertEquals(today, ((EditText) dashboard.findViewById(R.id.edit_date_body)).getText().toString());

        PlanDriver.tap(dashboard.findViewById(R.id.edit_date_body));
        DatePickerDialog picker = (DatePickerDialog) AppDriver.latestDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // DatePicker counts months from zero, so one is subtracted; for example, March, whose
        // getMonthValue is 3, becomes 2.
        picker.getDatePicker().updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        PlanDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // A date after today is refused with this dialog.
        PlanDriver.waitForDialog("Datumet är inte giltigt.");
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // After the refusal the field still holds today's date.
        assertEquals(today, ((EditText) dashboard.findViewById(R.id.edit_date_body)).getText().toString());
    }

    /** From the app's start to the notes of Gösta Berg's action Gångträning. */
    static FunctionMenuActivity openAction(StubServer server) {
        // Logs in as "anna" and opens the person named Berg.
        FunctionMenuActivity dashboard = PlanDriver.openPerson(server, "anna", "anna123", "Berg");
        // The "IBICHSL" overview row leads to the HSL/IBIC plan and its actions.
        PlanDriver.openOverviewRow(dashboard, "IBICHSL");
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Gångträning"));
        LinearLayout actions = dashboard.findViewById(R.id.layout_dynamic);
        // The first child of the action layout is tapped to open the action's details.
        PlanDriver.tap(actions.getChildAt(0));
        // The details open 180 ms after the measurement rights have been checked.
        AppDriver.waitUntil(() -> {
            // Each check moves the clock 50 ms, so the waiting itself drives the delayed opening.
            AppDriver.advance(Duration.ofMillis(50));
            return dashboard.findViewById(R.id.tabs_tidigare) != null;
        });
        TabLayout tabs = dashboard.findViewById(R.id.tabs_tidigare);
        // The details screen has four tabs, including "Mål" and "Ny anteckning".
        assertEquals(4, tabs.getTabCount());
        return dashboard;
    }
}
