/*
 * Checks the older care plan screen and follow-ups written on it, against a stub server. Both
 * tests open person Andersson's "Vardplan" row through PlanDriver. The header action button opens
 * the follow-up form and then sends the typed text. The first test checks the saved follow-up on
 * screen, then adds a follow-up straight into the store and pulls to refresh, so both must show
 * up. The second test stops the server before sending, so the follow-up goes to the unsynced list.
 * It restarts the server and sends the follow-up from there.
 */
package com.taldavel.treserva.modules.genomforande;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubserver.StubServer;

/** G8: the old care plan and a follow-up written on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CarePlanFollowUpTest {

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
    public void viewsTheCarePlanAndWritesAFollowUpThatTheNextLoadShows() {
        FunctionMenuActivity dashboard = PlanDriver.openPerson(server, "anna", "anna123", "Andersson");
        PlanDriver.openOverviewRow(dashboard, "Vardplan");
        String plan = AppDriver.screenText(dashboard);
        // The header counts the person's care plans.
        assertTrue(plan, plan.contains("Vårdplaner (1)"));
        assertTrue(plan, plan.contains("Vårdplan hemtjänst Hemtjänst - Hemtjänst Norr grupp 1"));
        assertTrue(plan, plan.contains("Hjälp med dusch två gånger i veckan."));

        PlanDriver.tap(dashboard.findViewById(R.id.img_header_actionbtn));
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.spinnerCareplan) != null
                && AppDriver.screenText(dashboard).contains("Vårdplan hemtjänst"));
        // Sending stays disabled while the follow-up text is empty.
        assertFalse(dashboard.findViewById(R.id.img_header_actionbtn).isEnabled());
        ((EditText) dashboard.findViewById(R.id.etCarePlan)).setText("Karin duschar nu själv på fredagar.");
        PlanDriver.tap(dashboard.findViewById(R.id.img_header_actionbtn));
        PlanDriver.waitForDialog("Uppföljningen är sparad.");
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);

        String shown = AppDriver.screenText(dashboard);
        // A follow-up shows as a heading line, a "date author" line and its text.
        assertTrue(shown, shown.contains("Uppföljning\n" + LocalDate.now() + " Anna Lindqvist\nKarin duschar nu själv på fredagar."));

        // Loaded again from the server, the care plan keeps the follow-up and shows one written elsewhere since.
        JsonArray headings = server.store().list("carePlans").get(0).getAsJsonObject().getAsJsonArray("PlanDetails");
        // The follow-ups are kept under the last heading's "FooterDetails" array.
        JsonArray followUps = headings.get(headings.size() - 1).getAsJsonObject().getAsJsonArray("FooterDetails");
        // Copies the first follow-up so only the text differs and the stored original is left
        // unchanged.
        JsonObject other = followUps.get(0).getAsJsonObject().deepCopy();
        other.addProperty("footerDetails", "Ny tid för dusch hos Karin.");
        // Added straight to the store, as if written on another device.
        followUps.add(other);
        // Pulling to refresh reloads the care plan from the server, so the added follow-up
        // appears.
        PlanDriver.pullToRefresh(dashboard);
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Ny tid för dusch hos Karin."));
        shown = AppDriver.screenText(dashboard);
        // The app's own follow-up must still be there after the reload.
        assertTrue(shown, shown.contains("Uppföljning\n" + LocalDate.now() + " Anna Lindqvist\nKarin duschar nu själv på fredagar."));
    }

    /** S11: a follow-up saved while the server is out of reach is sent from the unsynced data list. */
    @Test
    public void aFollowUpQueuedWithoutTheServerIsSentFromTheUnsyncedDataList() throws Exception {
        FunctionMenuActivity dashboard = PlanDriver.openPerson(server, "anna", "anna123", "Andersson");
        PlanDriver.openOverviewRow(dashboard, "Vardplan");
        PlanDriver.tap(dashboard.findViewById(R.id.img_header_actionbtn));
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.spinnerCareplan) != null
                && AppDriver.screenText(dashboard).contains("Vårdplan hemtjänst"));
        ((EditText) dashboard.findViewById(R.id.etCarePlan)).setText("Karin vill duscha på kvällen.");
        // The server is stopped after typing but before sending, so the save fails.
        server.stop();
        PlanDriver.tap(dashboard.findViewById(R.id.img_header_actionbtn));
        PlanDriver.waitForDialog("Uppföljningen är inte sparad");
        // The neutral button of the "not saved" dialog goes to the unsynced data list.
        PlanDriver.answerDialog(DialogInterface.BUTTON_NEUTRAL);
        Activity unsynced = AppDriver.followStartedActivity(dashboard);
        // The unsynced screen tries to send right away and reports the failure while the server is
        // still down.
        AppDriver.waitUntil(() -> AppDriver.screenText(unsynced).contains("Det gick inte att skicka de osynkade uppgifterna."));
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);

        // `restartServer` returns a new server object, and the field is reassigned so tearDown
        // stops that one.
        server = AppDriver.restartServer(server);
        ListView queue = unsynced.findViewById(R.id.list_unsynced_curruser);
        // Row 0 is the queued follow-up; its swipe action "Skicka" sends it.
        AppDriver.swipeOpenAndTap(queue, 0, "Skicka");
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        // The queue empties once the server accepts the follow-up.
        AppDriver.waitUntil(() -> queue.getAdapter().getCount() == 0);
        JsonArray headings = server.store().list("carePlans").get(0).getAsJsonObject().getAsJsonArray("PlanDetails");
        // The text must now be stored under the care plan's headings.
        assertTrue(headings.toString(), headings.toString().contains("Karin vill duscha på kvällen."));
    }
}
