/*
 * Checks the lock, unlock and copy cycle of one implementation plan, GP1, in a Robolectric run
 * against a fresh stub server. The test opens the plan form through PlanDriver and then taps the
 * lock toggle. It takes the path through the mandatory-answer dialog, the document-type dialog and
 * the journal dialog, and then the plan is read-only both in the store and on screen. Unlocking
 * makes the answer editable again. Copying and then locking the copy saves it as a second plan
 * whose answers carry over. The stub store is read through the plan helper after each step.
 */
package com.taldavel.treserva.modules.genomforande;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.ListDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import stubserver.StubServer;

/** G12: an implementation plan locked into a document, unlocked and copied. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PlanLockTest {

    /**
     * Started before and stopped after each test, so the store always starts from its seed data.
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
    public void locksThePlanIntoADocumentUnlocksItAndCopiesIt() {
        // Andersson, person 1001, owns plan GP1, which the whole test works on.
        FunctionMenuActivity dashboard = PlanDriver.openPerson(server, "anna", "anna123", "Andersson");
        PlanDriver.openOverviewRow(dashboard, "Genomforandeplan");
        PlanDriver.tap(dashboard.findViewById(R.id.click_oppna));
        Activity form = PlanDriver.openPlanForm(dashboard);

        // A mandatory answer is missing: it is listed and nothing is locked.
        PlanDriver.tap(form.findViewById(R.id.layout_lock_toggle));
        PlanDriver.waitForDialog("Obligatoriska uppgifter saknas");
        // The dialog names the missing answer as question and field, here "Vad ska göras? :
        // Beskrivning".
        assertTrue(AppDriver.screenText(AppDriver.latestDialog().getWindow().getDecorView()).contains("Vad ska göras? : Beskrivning"));
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The store's JSON text for IsReadonly is parsed, so the value stays false as long as
        // locking was refused.
        assertFalse(Boolean.parseBoolean(plan("GP1").get("IsReadonly").toString()));

        ((EditText) PlanDriver.inQuestion(form, "Vad ska göras", R.id.txt_value)).setText("Hjälp med dusch och påklädning.");
        PlanDriver.tap(form.findViewById(R.id.layout_lock_toggle));
        // With the answer now filled in, locking asks to create a document.
        PlanDriver.waitForDialog("Upprätta handling");
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The next dialog is recognised by its drop-down of document types, not by its text.
        AppDriver.waitUntil(() -> AppDriver.latestDialog() != null && AppDriver.latestDialog().findViewById(R.id.drop_down_list) != null);
        Dialog kind = AppDriver.latestDialog();
        // Confirm stays disabled until a type is chosen.
        assertFalse(kind.findViewById(R.id.btn_ja).isEnabled());
        ((Spinner) kind.findViewById(R.id.drop_down_list)).setSelection(1);
        // Lets the spinner's selection be handled before the confirm button is checked and tapped.
        AppDriver.idle();
        PlanDriver.tap(kind.findViewById(R.id.btn_ja));
        // A third dialog, recognised by its journal button, completes the lock.
        AppDriver.waitUntil(() -> AppDriver.latestDialog() != null && AppDriver.latestDialog().findViewById(R.id.btn_proceed_journal) != null);
        PlanDriver.tap(AppDriver.latestDialog().findViewById(R.id.btn_proceed_journal));
        PlanDriver.waitForDialog("Genomförandeplanen är sparad som handling.");
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
        // Locking is stored on the plan record as well as in the document list.
        assertTrue(Boolean.parseBoolean(plan("GP1").get("IsReadonly").toString()));
        // The document record is searched as JSON text, and the failure message shows it whole.
        String document = server.store().object("plans").get("gfDocuments").toString();
        assertTrue(document, document.contains("\"formId\":\"GP1\"") && document.contains("\"handlingsTypId\":\"1\"")
                && document.contains("\"journalId\":\"142\"") && document.contains("\"befattningId\":\"B1\""));

        // Opened again the plan is read-only until it is unlocked.
        AppDriver.advance(Duration.ofSeconds(1));
        ListView list = dashboard.findViewById(R.id.list_view_genomforandeplans);
        // Waits until the reloaded list data, not the earlier data, reports the plan as read-only.
        AppDriver.waitUntil(() -> ((ListDetail) list.getAdapter().getItem(0)).getIsReadonly());
        // The list shows the reloaded plan from its next layout on.
        AppDriver.advance(Duration.ofMillis(100));
        PlanDriver.tap(dashboard.findViewById(R.id.click_oppna));
        Activity locked = PlanDriver.openPlanForm(dashboard);
        EditText answer = PlanDriver.inQuestion(locked, "Vad ska göras", R.id.txt_value);
        assertEquals("Hjälp med dusch och påklädning.", answer.getText().toString());
        // A locked plan shows its answer but does not let it be edited.
        assertFalse(answer.isEnabled());
        // The toggle's text switches to the unlock label once the form knows the plan is locked.
        AppDriver.waitUntil(() -> AppDriver.screenText(locked).contains("Lås upp"));
        PlanDriver.tap(locked.findViewById(R.id.layout_lock_toggle));
        PlanDriver.waitForDialog("Planen är skrivskyddad. Vill du låsa upp den?");
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Waits for the store and the form to agree that the plan is unlocked.
        AppDriver.waitUntil(() -> !Boolean.parseBoolean(plan("GP1").get("IsReadonly").toString()) && answer.isEnabled());

        // A copy is a new plan; the original ends the day before the copy starts.
        AppDriver.waitUntil(() -> locked.findViewById(R.id.layout_copy).isShown() && locked.findViewById(R.id.img_header_actionbtn).isEnabled());
        // Copy is only tapped once it is shown and saving is possible again.
        PlanDriver.tap(locked.findViewById(R.id.layout_copy));
        PlanDriver.waitForDialog("Planen är kopierad.");
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Locking the copy saves it first, and offers the document only once it is saved.
        ((EditText) locked.findViewById(R.id.edit_plan_name)).setText("Genomförandeplan hemtjänst, ny period");
        // The copy has no record yet, so the lock toggle saves it first and meets the same
        // active-plan question as a new plan.
        PlanDriver.tap(locked.findViewById(R.id.layout_lock_toggle));
        // Waits only until a dialog is showing and then checks its text, since the question text
        // ends with the date.
        AppDriver.waitUntil(() -> AppDriver.latestDialog().isShowing());
        assertTrue(AppDriver.screenText(AppDriver.latestDialog().getWindow().getDecorView()).contains("Det finns redan en aktiv genomförandeplan."));
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        PlanDriver.waitForDialog("Upprätta handling");

        // The person now has two plans; the original comes first and the copy second.
        List<JsonObject> plans = server.store().filter("implementationPlans", "personId", "1001");
        assertEquals(2, plans.size());
        JsonObject copy = plans.get(1);
        assertEquals("Genomförandeplan hemtjänst, ny period", copy.get("DocumentName").getAsString());
        assertEquals(LocalDate.now().toString(), copy.get("FromDate").getAsString());
        assertEquals(LocalDate.now().minusDays(1).toString(), plan("GP1").get("TomDate").getAsString());
        // The copied answer is stored under the copy's new PlanID with the same alternative, A1.
        assertTrue(server.store().object("plans").get("gfAnswers").toString()
                .contains("{\"planId\":\"" + copy.get("PlanID").getAsString() + "\",\"altId\":\"A1\",\"value\":\"Hjälp med dusch och påklädning.\""));
    }

    /**
     * Reads the record again on each call, so every assertion sees the store as it is at that
     * moment.
     */
    private JsonObject plan(String id) {
        return server.store().find("implementationPlans", "PlanID", id);
    }
}
