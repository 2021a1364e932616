/*
 * Drives the app in Robolectric against a stub server that each test starts in setUp and stops in
 * tearDown. Each test opens a person through PlanDriver.openPerson, starts a plan from a template
 * with startPlan, fills in the plan form and saves it with the header action button. The test then
 * answers the dialogs and checks both the screen and the stub server's store. The tall-screen
 * qualifier gives lists room to lay out more rows as child views, which PlanDriver's row lookups
 * through getChildAt need.
 */
package com.taldavel.treserva.modules.genomforande;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;

import stubserver.StubServer;

/** G11: implementation plans listed, one started from a template, filled in and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PlanImplementationTest {

    /**
     * Each test gets its own server instance, so the plans saved by one test are checked against
     * that test's store only.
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
    public void startsAPlanFromATemplateFillsItInSavesItAndFindsItListed() {
        FunctionMenuActivity dashboard = PlanDriver.openPerson(server, "anna", "anna123", "Svensson");
        // The overview row's label is followed by its count, so a count of 0 confirms that this
        // person starts with no plans.
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Genomförandeplaner\n0"));
        // Returns only once PlanDriver.openPlanForm has found the built form.
        Activity form = startPlan(dashboard, "Genomförandeplan för Olle");
        ((EditText) PlanDriver.inQuestion(form, "Vad ska göras", R.id.txt_value)).setText("Hjälp med inköp varje fredag.");
        PlanDriver.tap(PlanDriver.textView(form.getWindow().getDecorView(), "Varje vecka"));
        // Taps the child with view id 3 inside this question's scale meter.
        PlanDriver.tap(PlanDriver.inQuestion(form, "Trygghet", R.id.scale_meter).findViewById(3));
        // The header action button saves the form.
        PlanDriver.tap(form.findViewById(R.id.img_header_actionbtn));
        PlanDriver.waitForDialog("Genomförandeplanen är sparad.");
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);

        // Back offers to lock the completed plan into a document; not now.
        form.onBackPressed();
        // Declining the lock leaves the plan editable and still lets the form close.
        PlanDriver.waitForDialog("Vill du skrivskydda planen");
        PlanDriver.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(form.isFinishing());
        // Robolectric does not send a finished activity's result back by itself, so the dashboard
        // is handed RESULT_OK for the intent that started the form.
        Shadows.shadowOf(dashboard).receiveResult(form.getIntent(), Activity.RESULT_OK, new Intent());
        // Gives the dashboard's reload after the result one second of clock time before polling
        // for the new count.
        AppDriver.advance(Duration.ofSeconds(1));
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Genomförandeplaner\n1"));

        // The key is compared with each adapter item's String.valueOf, not with the shown label,
        // so it has no ö.
        PlanDriver.openOverviewRow(dashboard, "Genomforandeplan");
        String list = AppDriver.screenText(dashboard);
        // The whole screen text is the failure message, so a mismatch shows what was listed.
        assertTrue(list, list.contains("Genomförandeplaner (1)"));
        assertTrue(list, list.contains("Genomförandeplan för Olle - Hemtjänst Norr grupp 1"));

        // Opened again, the plan shows what was saved.
        PlanDriver.tap(dashboard.findViewById(R.id.click_oppna));
        // The open tap started the form activity, and openPlanForm follows that started activity.
        Activity opened = PlanDriver.openPlanForm(dashboard);
        assertEquals("Hjälp med inköp varje fredag.",
                ((EditText) PlanDriver.inQuestion(opened, "Vad ska göras", R.id.txt_value)).getText().toString());
        assertTrue(((CheckBox) PlanDriver.textView(opened.getWindow().getDecorView(), "Varje vecka")).isChecked());
        // An unticked neighbouring option shows that only the chosen answer was restored.
        assertFalse(((CheckBox) PlanDriver.textView(opened.getWindow().getDecorView(), "Varje dag")).isChecked());
    }

    @Test
    public void aNewPlanOfATemplateStillOpenForThePersonMayEndTheOpenOne() {
        // This person already has one plan, GP1, which the new plan conflicts with.
        FunctionMenuActivity dashboard = PlanDriver.openPerson(server, "anna", "anna123", "Andersson");
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Genomförandeplaner\n1"));
        Activity form = startPlan(dashboard, "Genomförandeplan hemtjänst 2");
        ((EditText) PlanDriver.inQuestion(form, "Vad ska göras", R.id.txt_value)).setText("Hjälp med dusch.");
        // Saving this plan does not save it straight away: it first asks about the open plan.
        PlanDriver.tap(form.findViewById(R.id.img_header_actionbtn));
        // The date comes from the same clock the app uses; for example, run on 2024-03-10 it gives
        // 2024-03-09, which must match both the dialog and the store.
        String yesterday = LocalDate.now().minusDays(1).toString();
        PlanDriver.waitForDialog("Det finns redan en aktiv genomförandeplan. Vill du avsluta den med datum " + yesterday + " ?");
        // Agreeing ends the open plan, then the save goes on.
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        PlanDriver.waitForDialog("Genomförandeplanen är sparad.");

        // The older plan's TomDate is now yesterday, so the two periods do not overlap.
        assertEquals(yesterday, server.store().find("implementationPlans", "PlanID", "GP1").get("TomDate").getAsString());
        JsonObject added = server.store().find("implementationPlans", "DocumentName", "Genomförandeplan hemtjänst 2");
        assertEquals(LocalDate.now().toString(), added.get("FromDate").getAsString());
        // The new plan starts today and has no end date set.
        assertEquals("", added.get("TomDate").getAsString());
    }

    /** From the overview's add button: a plan from the first template, titled, opened as a form. */
    private static Activity startPlan(FunctionMenuActivity dashboard, String title) {
        // The add button opens a popup menu, and choosePopupEntry reads the latest popup window.
        PlanDriver.tap(dashboard.findViewById(R.id.fab));
        PlanDriver.choosePopupEntry("Ny genomförandeplan");
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Genomförandeplan hemtjänst"));
        // The create button stays disabled until a title is typed.
        assertFalse(dashboard.findViewById(R.id.img_header_actionbtn).isEnabled());
        ((EditText) dashboard.findViewById(R.id.edit_rubrik)).setText(title);
        // The same header button then creates the plan and starts the form activity.
        PlanDriver.tap(dashboard.findViewById(R.id.img_header_actionbtn));
        return PlanDriver.openPlanForm(dashboard);
    }
}
