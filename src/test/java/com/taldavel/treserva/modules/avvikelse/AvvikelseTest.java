/*
 * Walks the two-step deviation report from a person's signing list against a StubServer that is
 * restarted for each test. The helpers chain in order: openRegistration searches the person and
 * opens the first step, chooseType and chooseUnit fill it, next opens the second step, and
 * fillMandatoryFields completes that step. Each helper waits for the relevant loader wherever the
 * app loads data. The tests cover saving each type with the recipients offer, type visibility per
 * unit and when Next is enabled, mandatory fields and the date limit, queueing when the server is
 * down, and a confirmation for a person without an active journal. After each save the signing
 * list fragment must be visible again.
 */
package com.taldavel.treserva.modules.avvikelse;

import static com.taldavel.treserva.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.model.avvikelse.AvvikelseOfflineRequest;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.meddelande.MessageComposeActivity;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import stubserver.StubServer;

/** A1: reporting a deviation in two steps, from a person's signing list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AvvikelseTest {

    private StubServer server;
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
    public void reportsEachTypeTheUnitAllowsThroughBothStepsAndOffersAMessage() {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // Search and the first task are opened once; each loop turn starts again from the list
        // that reappears after the save before.
        PersonSigningList.tapFirstTask(PersonSigningList.search(dashboard, "Karin"));
        // The order matters: the report saved in turn i must have AvvikelseType i + 1.
        int[] types = {R.id.radio_avvikelse, R.id.radio_risk, R.id.radio_synpunk};
        for (int type : types) {
            View step1 = openRegistrationFromTheList();
            chooseType(step1, type);
            // Position 0 of each spinner is the placeholder, as the third test shows with "Välj
            // enhet", so 1 picks the first real entry.
            chooseUnit(step1, 1, 1);
            View step2 = next(step1);
            fillMandatoryFields(step2);
            tap(step2, R.id.img_header_actionbtn);
            AppDriver.waitUntil(() -> AppDriver.latestDialog() != null);
            Dialog offer = AppDriver.latestDialog();
            String text = AppDriver.screenText(offer.getWindow().getDecorView());
            assertTrue(text, text.contains("Eva Sjöström, Enhetschef, Hemtjänst Norr grupp 1"));
            assertTrue(text, text.contains("Lars Ek, Medicinskt ansvarig sjuksköterska, Hemtjänst Norr grupp 1"));
            // Only the first type answers yes; the others answer no and close the saved message.
            if (type == R.id.radio_avvikelse) {
                offer.findViewById(R.id.btn_ja).performClick();
                AppDriver.idle();
                // getNextStartedActivity removes the intent without following it, so the dashboard
                // stays in front for the next turn.
                Intent compose = shadowOf(dashboard.getApplication()).getNextStartedActivity();
                assertEquals(MessageComposeActivity.class.getName(), compose.getComponent().getClassName());
                assertEquals("Ny avvikelse rapporterad – Hemtjänst Norr grupp 1", compose.getStringExtra("message_subject"));
                // The first report of the loop is numbered 0001 within the current year.
                assertTrue(compose.getStringExtra("message_content").contains("Avvikelsenummer: AV-" + LocalDate.now().getYear() + "-0001"));
            } else {
                offer.findViewById(R.id.btn_nej).performClick();
                AppDriver.idle();
                assertTrue(AppDriver.screenText(dashboard).contains("Avvikelsen är sparad."));
                clickButton(DialogInterface.BUTTON_POSITIVE);
            }
            assertTrue(AppDriver.find(dashboard.getSupportFragmentManager(), VbCountPlSignFrag.class).isVisible());
        }
        // All three reports are stored for person 1001 in save order, each with unit E11, the
        // reporter, the event text and both notified ids.
        List<JsonObject> saved = server.store().filter("avvikelser", "PersonID", "1001");
        assertEquals(3, saved.size());
        for (int i = 0; i < 3; i++) {
            JsonObject report = saved.get(i);
            assertEquals(String.valueOf(i + 1), report.get("AvvikelseType").getAsString());
            assertEquals("E11", report.get("EnhetID").getAsString());
            assertEquals("anna", report.get("ReportedByUser").getAsString());
            assertEquals("Karin föll i badrummet.", report.get("Handelseforlopp").getAsString());
            assertEquals("[\"3001\",\"3002\"]", report.get("Notified").toString());
        }
    }

    @Test
    public void typesFollowThePersonsUnitAndNextNeedsAVerksamhetAndAnEnhet() {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        View step1 = openRegistration("Gösta");
        // For Gösta's unit, the risk type is hidden and the verksamhet spinner stays disabled
        // until a type is chosen.
        assertEquals(View.GONE, step1.findViewById(R.id.radio_risk).getVisibility());
        assertEquals(View.VISIBLE, step1.findViewById(R.id.radio_synpunk).getVisibility());
        assertFalse(step1.findViewById(R.id.spinner_verksamhet_type).isEnabled());

        chooseType(step1, R.id.radio_synpunk);
        View next = step1.findViewById(R.id.img_header_actionbtn);
        assertFalse(next.isEnabled());
        // Choosing verksamhet 1 loads its units and preselects Avdelning Lärkan, which is enough
        // to enable Next.
        select(step1, R.id.spinner_verksamhet_type, 1);
        waitForLoader(step1, R.id.loader_layout);
        assertEquals("Avdelning Lärkan", ((Spinner) step1.findViewById(R.id.spinner_enhet_type)).getSelectedItem());
        assertTrue(next.isEnabled());
        // Picking the enhet placeholder disables Next; picking entry 1 enables it again after the
        // load.
        select(step1, R.id.spinner_enhet_type, 0);
        assertFalse(next.isEnabled());
        select(step1, R.id.spinner_enhet_type, 1);
        waitForLoader(step1, R.id.loader_layout);
        assertTrue(next.isEnabled());
        // Resetting verksamhet to the placeholder also resets enhet to its placeholder and
        // disables Next.
        select(step1, R.id.spinner_verksamhet_type, 0);
        assertEquals("Välj enhet", ((Spinner) step1.findViewById(R.id.spinner_enhet_type)).getSelectedItem());
        assertFalse(next.isEnabled());
    }

    @Test
    public void saveNeedsEveryMandatoryFieldAndRefusesAFutureDate() {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        View step1 = openRegistration("Karin");
        chooseType(step1, R.id.radio_avvikelse);
        chooseUnit(step1, 1, 1);
        View step2 = next(step1);
        View save = step2.findViewById(R.id.img_header_actionbtn);
        fillMandatoryFields(step2);
        assertTrue(save.isEnabled());
        ((EditText) step2.findViewById(R.id.edt_atgarder_new)).setText("");
        assertFalse(save.isEnabled());
        ((EditText) step2.findViewById(R.id.edt_atgarder_new)).setText("Hjälpte Karin upp.");
        assertTrue(save.isEnabled());
        // the consequence ticked or unticked as the last change decides too
        ListView consequences = step2.findViewById(R.id.list_consequences);
        // fillMandatoryFields ticked consequence 1, so this click unticks it and the next click
        // ticks it again.
        consequences.performItemClick(consequences.getAdapter().getView(1, null, consequences), 1, 1);
        assertFalse("Konsekvens is mandatory", save.isEnabled());
        consequences.performItemClick(consequences.getAdapter().getView(1, null, consequences), 1, 1);
        assertTrue(save.isEnabled());

        EditText eventDate = step2.findViewById(R.id.date_layout).findViewById(R.id.txt_bottom_date);
        eventDate.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) AppDriver.latestDialog();
        // The picker's max date must fall on today in the system time zone.
        long maxDate = datePicker.getDatePicker().getMaxDate();
        assertEquals(LocalDate.now(), Instant.ofEpochMilli(maxDate).atZone(ZoneId.systemDefault()).toLocalDate());
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        EditText time = step2.findViewById(R.id.time_layout).findViewById(R.id.txt_bottom_date);
        time.performClick();
        TimePickerDialog timePicker = (TimePickerDialog) AppDriver.latestDialog();
        // 23:59 is asked for, but the time shown afterwards must not be later than now.
        timePicker.updateTime(23, 59);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertFalse(LocalTime.parse(time.getText()).isAfter(LocalTime.now()));

        eventDate.performClick();
        ((DatePickerDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppDriver.idle();
        assertEquals("", eventDate.getText().toString());
        assertFalse(save.isEnabled());
        assertTrue(server.store().list("avvikelser").isEmpty());
    }

    @Test
    public void aFailedSaveGoesIntoTheOfflineQueue() {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        View step1 = openRegistration("Karin");
        chooseType(step1, R.id.radio_avvikelse);
        chooseUnit(step1, 1, 1);
        View step2 = next(step1);
        fillMandatoryFields(step2);
        // The server stops only after the form is complete, so only the save itself fails.
        server.stop();
        tap(step2, R.id.img_header_actionbtn);
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Avvikelsen är inte sparad"));

        List<TreservaUnsyncedObject> queued = OfflineDataManager.getUnsyncedObjects();
        assertEquals(1, queued.size());
        // The queued item is read back as an AvvikelseOfflineRequest, keeping the person's name
        // and the JSON request with the event text.
        AvvikelseOfflineRequest request = queued.get(0).getObjectToSync(AvvikelseOfflineRequest.class);
        assertEquals("Karin Andersson", request.getPersonName());
        assertTrue(request.getOfflineJsonRequest().contains("\"Handelseforlopp\":\"Karin föll i badrummet.\""));
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.find(dashboard.getSupportFragmentManager(), VbCountPlSignFrag.class).isVisible());
    }

    @Test
    public void aPersonWithoutAnActiveJournalIsSavedOnlyWhenTheUserAgrees() {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        View step1 = openRegistration("Olof");
        chooseType(step1, R.id.radio_avvikelse);
        chooseUnit(step1, 1, 1);
        View step2 = next(step1);
        fillMandatoryFields(step2);
        tap(step2, R.id.img_header_actionbtn);
        // For Olof the app asks first: declining saves nothing; asking again and accepting stores
        // exactly one report.
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Det finns ingen aktiv journal."));
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(server.store().list("avvikelser").isEmpty());

        tap(step2, R.id.img_header_actionbtn);
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Det finns ingen aktiv journal."));
        clickButton(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil(() -> server.store().list("avvikelser").size() == 1);
    }

    /**
     * From the dashboard: searches the person by first name in the signing lists, opens the
     * person's list and taps Avvikelse there; returns the loaded first step.
     */
    private View openRegistration(String firstName) {
        PersonSigningList.tapFirstTask(PersonSigningList.search(dashboard, firstName));
        return openRegistrationFromTheList();
    }

    /** Taps Avvikelse in the person's signing list; returns the loaded first step. */
    private View openRegistrationFromTheList() {
        VbCountPlSignFrag[] list = new VbCountPlSignFrag[1];
        // The one-element array lets the lambda keep the fragment it found; the wait also needs
        // the list visible with its tabs filled before tapping.
        AppDriver.waitUntil(() -> (list[0] = AppDriver.find(dashboard.getSupportFragmentManager(), VbCountPlSignFrag.class)) != null
                && list[0].isVisible() && ((TabLayout) list[0].getView().findViewById(R.id.tabs)).getTabCount() > 0);
        tap(list[0].getView(), R.id.btn_avvikelse);
        View step1 = AppDriver.find(dashboard.getSupportFragmentManager(), AvvikelseRegistrationFragment.class).getView();
        waitForLoader(step1, R.id.loader_layout);
        return step1;
    }

    private void chooseType(View step1, int radioId) {
        tap(step1, radioId);
        waitForLoader(step1, R.id.loader_layout);
    }

    private void chooseUnit(View step1, int verksamhet, int enhet) {
        select(step1, R.id.spinner_verksamhet_type, verksamhet);
        select(step1, R.id.spinner_enhet_type, enhet);
        waitForLoader(step1, R.id.loader_layout);
    }

    /**
     * Scans the fragments after the tap for the second step and throws AssertionError if it did
     * not open.
     */
    private View next(View step1) {
        tap(step1, R.id.img_header_actionbtn);
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AvvikelseFinalRegistrationFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("the second step did not open");
    }

    /** Område, aktivitet, plats, konsekvens, händelseförlopp and vidtagna åtgärder. */
    private void fillMandatoryFields(View step2) {
        // The loader is awaited only after Område, before Aktivitet and Plats are chosen; then
        // consequence 1 is ticked and both texts are filled.
        select(step2.findViewById(R.id.view_omrade), R.id.spinner_verksamhet_type, 1);
        waitForLoader(step2, R.id.avvikelse_final_registration_loader);
        select(step2.findViewById(R.id.view_aktivitet), R.id.spinner_verksamhet_type, 1);
        select(step2.findViewById(R.id.view_plats), R.id.spinner_verksamhet_type, 1);
        ListView consequences = step2.findViewById(R.id.list_consequences);
        consequences.performItemClick(consequences.getAdapter().getView(1, null, consequences), 1, 1);
        ((EditText) step2.findViewById(R.id.edt_handelseforlopp)).setText("Karin föll i badrummet.");
        ((EditText) step2.findViewById(R.id.edt_atgarder_new)).setText("Hjälpte Karin upp.");
    }

    /**
     * Idles after the selection so that the spinner's listeners run before the caller goes on.
     */
    private static void select(View parent, int spinnerId, int position) {
        ((Spinner) parent.findViewById(spinnerId)).setSelection(position);
        AppDriver.idle();
    }

    /**
     * The loader is looked up once and polled until it is not visible; if it is already hidden,
     * the wait ends at once.
     */
    private static void waitForLoader(View parent, int loaderId) {
        View loader = parent.findViewById(loaderId);
        AppDriver.waitUntil(() -> loader.getVisibility() != View.VISIBLE);
    }

    /**
     * The newest dialog must be an AlertDialog; the idle lets the click's effects run.
     */
    private static void clickButton(int which) {
        ((AlertDialog) AppDriver.latestDialog()).getButton(which).performClick();
        AppDriver.idle();
    }
}
