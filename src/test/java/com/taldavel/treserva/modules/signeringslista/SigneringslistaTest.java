/*
 * Covers searching signing lists by work tasks and by person, a person's list with planned and
 * as-needed tabs, signing and unsigning by swipe, a row's PDF, and the offline queue used when the
 * server can't be reached. openSigning and openPersonsList log in as the same user and navigate
 * through PersonSigningList helpers. task and asNeededTask read the tasks stored on the stub
 * server, which the app's requests change, so the tests check stored status as well as screen
 * text. UnrenderablePdf replaces PdfRenderer's constructor in one test so the generated PDF bytes
 * can be checked.
 */
package com.taldavel.treserva.modules.signeringslista;

import static com.taldavel.treserva.AppDriver.answer;
import static com.taldavel.treserva.AppDriver.find;
import static com.taldavel.treserva.AppDriver.idle;
import static com.taldavel.treserva.AppDriver.pickTime;
import static com.taldavel.treserva.AppDriver.row;
import static com.taldavel.treserva.AppDriver.screenText;
import static com.taldavel.treserva.AppDriver.settle;
import static com.taldavel.treserva.AppDriver.swipe;
import static com.taldavel.treserva.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.features.viewpdf.ViewPdfActivity;
import com.taldavel.treserva.modules.avvikelse.PersonSigningList;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.api.request.SaveSigneringsListOfflineRequest;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SearchArbetsFragment;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SearchPersonFragment;
import com.taldavel.treserva.modules.signeringslista.signing.SignUnsignFrag;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

import stubserver.StubServer;

/** L1–L5, L10: searching the signing lists, a person's list, signing and unsigning, a row's PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SigneringslistaTest {

    /**
     * A LocalDate rather than a string, so tests can step a day back or ahead before printing it.
     */
    private static final LocalDate TODAY = LocalDate.now();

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
    public void searchByWorkTasksListsTheChosenUnitsTasksInTheTimeRange() {
        View page = openSigning(SearchArbetsFragment.class);
        Button search = page.findViewById(R.id.btn_search);
        String units = screenText(page.findViewById(R.id.lvEnhater));
        // The unit list starts with Alla enheter, followed by each unit.
        assertEquals("Alla enheter\nHemtjänst Norr grupp 1\nHemtjänst Norr grupp 2\nAvdelning Lärkan", units);
        assertFalse(search.isEnabled());

        // A range ending before it starts, 12:00 to 08:00, keeps search disabled.
        pickTime(page, R.id.txt_time_from_body, 12, 0);
        pickTime(page, R.id.txt_time_to_body, 8, 0);
        assertFalse("to before from", search.isEnabled());
        pickTime(page, R.id.txt_time_from_body, 0, 0);
        pickTime(page, R.id.txt_time_to_body, 23, 59);
        assertTrue(search.isEnabled());
        // Tapping Alla enheter unticks every unit, and with no unit chosen search is disabled;
        // ticking one unit enables it again.
        tickUnit(page, "Alla enheter");
        assertFalse("no unit", search.isEnabled());
        tickUnit(page, "Hemtjänst Norr grupp 1");
        assertTrue(search.isEnabled());

        search.performClick();
        waitUntil(() -> screenText(dashboard.findViewById(R.id.arbets_recycler_list_view)).contains("Karin Andersson"));
        String results = screenText(dashboard.findViewById(R.id.arbets_recycler_list_view));
        // Results are grouped under a unit heading, then by person, each with its tasks' times and
        // names.
        assertTrue(results, results.startsWith("Hemtjänst Norr grupp 1\nKarin Andersson"));
        assertTrue(results, results.contains("08:00\nMorgonmedicin"));
        assertTrue(results, results.contains("Olof Svensson\n19420923-5671\n12:00\nInsulin"));
        assertFalse(results, results.contains("Maj"));
    }

    @Test
    public void searchByPersonNeedsANameOrPersonnummerAndListsThePersonsTasks() {
        View page = openSigning(SearchPersonFragment.class);
        Button search = page.findViewById(R.id.btn_search);
        // Search stays disabled until a name or personnummer is typed. A lowercase first name is
        // enough to enable it and to find the person.
        assertFalse(search.isEnabled());
        ((EditText) page.findViewById(R.id.edit_search_firstname)).setText("karin");
        assertTrue(search.isEnabled());

        search.performClick();
        // The result layout is added only after the search, so its absence is checked before its
        // text is read.
        waitUntil(() -> dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter) != null
                && screenText(dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter)).contains("Karin Andersson"));
        String results = screenText(dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter));
        // The whole result text is compared exactly: unit, person, personnummer, then one line per
        // task.
        assertEquals("Hemtjänst Norr grupp 1\nKarin Andersson\n19380514-2386\nLäkemedel\nLäkemedel", results);
    }

    @Test
    public void aPersonSearchWithoutHitsSaysSo() {
        View page = openSigning(SearchPersonFragment.class);
        ((EditText) page.findViewById(R.id.edit_search_lastname)).setText("Okänd");
        page.findViewById(R.id.btn_search).performClick();
        // A search without hits answers with a dialog instead of a result list.
        waitUntil(() -> AppDriver.latestDialog() instanceof AlertDialog);
        assertTrue(screenText(dashboard).contains("Det finns inga planerade uppgifter den här dagen."));
    }

    @Test
    public void aPersonsListHasPlaneradeAndVidBehovTabsAndShowsAllUnsigned() {
        View list = openPersonsList(-1, 0, TODAY, "Karin Andersson", VbCountPlSignFrag.class);
        TabLayout tabs = list.findViewById(R.id.tabs);
        // A person's list has exactly two tabs, planned and as needed.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Planerade", tabs.getTabAt(0).getText().toString());
        assertEquals("Vid behov", tabs.getTabAt(1).getText().toString());
        String planned = screenText(list.findViewById(R.id.planerade_list));
        assertTrue(planned, planned.contains("08:00") && planned.contains("Morgonmedicin") && planned.contains("Läkemedel"));

        tabs.getTabAt(1).select();
        settle();
        // Selecting the as-needed tab hides the planned list instead of stacking the two lists.
        assertEquals(View.GONE, list.findViewById(R.id.planerade_list).getVisibility());
        String asNeeded = screenText(list.findViewById(R.id.vidBehov_list));
        assertTrue(asNeeded, asNeeded.contains("Alvedon 500 mg vid smärta"));

        tabs.getTabAt(0).select();
        settle();
        // The view-all-unsigned link lists unsigned tasks from earlier days, each prefixed with
        // its date.
        list.findViewById(R.id.txtViewAllUnsigned).performClick();
        settle();
        String unsigned = screenText(dashboard.findViewById(R.id.unsigned_items_list));
        assertTrue(unsigned, unsigned.contains(TODAY.minusDays(1) + " 08:00\nLäkemedel, Morgonmedicin"));
        assertTrue(unsigned, unsigned.contains(TODAY.minusDays(1) + " 10:00\nOmvårdnad, Såromläggning"));
    }

    @Test
    public void aPlannedTaskIsSignedAndUnsignedBySwipingUnlessTheUserLacksTheDelegation() {
        View list = openPersonsList(-1, 0, TODAY.minusDays(1), "Karin Andersson", VbCountPlSignFrag.class);
        ListView planned = list.findViewById(R.id.planerade_list);
        // A task the user has no delegation for shows why on its button, and that button is
        // disabled.
        Button lacking = row(planned, "Såromläggning").findViewById(R.id.swipe_button_right);
        assertEquals("Osignerad " + TODAY.minusDays(1) + "\nSaknar delegering", lacking.getText().toString());
        assertFalse(lacking.isEnabled());

        swipe(row(planned, "Morgonmedicin").findViewById(R.id.swipe_button_right), true);
        // Waits for both the stored status and the row's stamp, since the store changes before the
        // row redraws.
        waitUntil(() -> "Signed".equals(task("A7").get("status").getAsString())
                && screenText(row(planned, "Morgonmedicin")).contains("Anna Lindqvist"));
        assertEquals("anna", task("A7").get("signedBy").getAsString());
        Button signed = row(planned, "Morgonmedicin").findViewById(R.id.swipe_button_left);
        assertTrue(signed.isShown());
        assertTrue(signed.getText().toString(), signed.getText().toString().startsWith("Signerad " + TODAY)
                && signed.getText().toString().endsWith("\nAnna Lindqvist"));

        // Swiping the left button back unsigns: the status returns to NotSigned and unsignedBy is
        // recorded.
        swipe(signed, false);
        waitUntil(() -> "NotSigned".equals(task("A7").get("status").getAsString())
                && screenText(row(planned, "Morgonmedicin")).contains("Osignerad " + TODAY));
        assertEquals("anna", task("A7").get("unsignedBy").getAsString());
        String unsigned = ((Button) row(planned, "Morgonmedicin").findViewById(R.id.swipe_button_right)).getText().toString();
        // After unsigning, the right button shows Osignerad with today's date, the day of
        // unsigning, and the user's name.
        assertTrue(unsigned, unsigned.startsWith("Osignerad " + TODAY) && unsigned.endsWith("\nAnna Lindqvist"));
    }

    @Test
    public void aTaskPlannedForLaterAsksBeforeItIsSigned() {
        // A task dated tomorrow asks before signing, and its status stays NotSigned until the
        // question is answered.
        View list = openPersonsList(0, 1, TODAY.plusDays(1), "Karin Andersson", VbCountPlSignFrag.class);
        ListView planned = list.findViewById(R.id.planerade_list);
        swipe(row(planned, "Morgonmedicin").findViewById(R.id.swipe_button_right), true);
        assertTrue(screenText(dashboard), screenText(dashboard).contains("Uppgiften är planerad till senare. Vill du signera den redan nu?"));
        assertEquals("NotSigned", task("A5").get("status").getAsString());

        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "Signed".equals(task("A5").get("status").getAsString())
                && screenText(row(planned, "Morgonmedicin")).contains("Anna Lindqvist"));
    }

    @Test
    public void anAsNeededTaskIsSignedInTheOldScreen() {
        // Version 5.2.0 makes the older SignUnsignFrag screen open, where a swipe in the as-needed
        // list signs at once without a note.
        server.store().object("server").addProperty("version", "5.2.0");
        View list = openPersonsList(-1, 0, TODAY, "Karin Andersson", SignUnsignFrag.class);
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        ListView asNeeded = list.findViewById(R.id.vidBehov_list);
        swipe(row(asNeeded, "Alvedon 500 mg vid smärta").findViewById(R.id.swipe_button_right), true);
        waitUntil(() -> screenText(dashboard).contains("Vid behov-uppgiften är signerad."));
        // Each as-needed signing is appended to the task's signings array.
        JsonArray signings = asNeededTask().getAsJsonArray("signings");
        assertEquals(1, signings.size());
        assertEquals("anna", signings.get(0).getAsJsonObject().get("signedBy").getAsString());
        answer(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertTrue(screenText(asNeeded), screenText(asNeeded).contains("Signerad " + TODAY));
        assertTrue(screenText(asNeeded), screenText(asNeeded).contains("Anna Lindqvist"));
    }

    @Test
    public void anAsNeededTaskIsSignedWithANoteAndUnsignedInTheNewScreens() {
        View list = openPersonsList(-1, 0, TODAY, "Karin Andersson", VbCountPlSignFrag.class);
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        // In the newer screens, tapping an as-needed row opens its own list of signings, whose
        // swipe needs a note first.
        row(list.findViewById(R.id.vidBehov_list), "Alvedon 500 mg vid smärta").performClick();
        settle();
        ListView signings = dashboard.findViewById(R.id.vblist);
        View asNeeded = row(signings, "Alvedon 500 mg vid smärta");
        Button sign = asNeeded.findViewById(R.id.swipe_button_right);
        assertFalse("a note is needed", sign.isEnabled());
        ((EditText) asNeeded.findViewById(R.id.etNoteringer)).setText("Värk i knät");
        assertTrue(sign.isEnabled());

        swipe(sign, true);
        waitUntil(() -> screenText(dashboard).contains("Vid behov-uppgiften är signerad."));
        JsonObject signing = asNeededTask().getAsJsonArray("signings").get(0).getAsJsonObject();
        assertEquals("anna", signing.get("signedBy").getAsString());
        assertEquals("Värk i knät", signing.get("remarks").getAsString());
        answer(DialogInterface.BUTTON_POSITIVE);
        settle();
        // The new signing's row follows the row used to sign, so it is the list's second child.
        Button unsign = signings.getChildAt(1).findViewById(R.id.swipe_button_left);
        assertTrue(unsign.getText().toString(), unsign.isShown() && unsign.getText().toString().endsWith("\nAnna Lindqvist"));

        swipe(unsign, false);
        // Unsigning removes the signing from the store and its row from the list, leaving only the
        // signing row.
        waitUntil(() -> asNeededTask().getAsJsonArray("signings").size() == 0 && signings.getAdapter().getCount() == 1);
        assertFalse(screenText(signings).contains("Anna Lindqvist"));
    }

    /**
     * PdfRenderer has no native renderer under Robolectric: the screen then says the PDF could not
     * be shown. What the activity received and wrote for the renderer is checked instead.
     */
    @Test
    @Config(shadows = UnrenderablePdf.class)
    public void aSigningRowsPdfIsMadeFromItsSignings() {
        // Marking the task signed before login puts a signed entry into the PDF; the other day's
        // occurrence stays unsigned.
        task("A7").addProperty("status", "Signed");
        task("A7").addProperty("signedBy", "anna");
        task("A7").addProperty("signedTime", TODAY.minusDays(1) + " 08:10");
        View list = openPersonsList(-1, 0, TODAY.minusDays(1), "Karin Andersson", VbCountPlSignFrag.class);
        row(list.findViewById(R.id.planerade_list), "Morgonmedicin").findViewById(R.id.img_view_pdf).performClick();
        // Clicking the PDF icon starts ViewPdfActivity. followStartedActivity brings it up so its
        // views can be read.
        ViewPdfActivity pdf = (ViewPdfActivity) AppDriver.followStartedActivity(dashboard);
        waitUntil(() -> UnrenderablePdf.document != null);
        assertEquals("Signeringslista Morgonmedicin " + TODAY.minusDays(1) + ".pdf",
                ((TextView) pdf.findViewById(R.id.txt_header)).getText().toString());
        // ISO-8859-1 maps each byte to one character, so the PDF text can be searched without
        // decoding errors.
        String document = new String(UnrenderablePdf.document, StandardCharsets.ISO_8859_1);
        assertTrue(document.startsWith("%PDF-1.4") && document.endsWith("%%EOF\n"));
        // The PDF lists the row's signings across days: the earlier day signed with the signer and
        // time, and today not signed.
        assertTrue(document, document.contains("(" + TODAY.minusDays(1) + " 08:00  Signerad av Anna Lindqvist " + TODAY.minusDays(1) + " 08:10) Tj"));
        assertTrue(document, document.contains("(" + TODAY + " 08:00  Ej signerad) Tj"));
        assertTrue(screenText(pdf).contains("Det gick inte att visa PDF-filen."));
    }

    /** Stands in for PdfRenderer's native part: keeps the file it is given and fails as it does. */
    @Implements(PdfRenderer.class)
    public static class UnrenderablePdf {

        /**
         * Static so that the test can read the bytes after the app has passed them to the
         * renderer.
         */
        static byte[] document;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // All bytes are read before failing, so the test still gets the file. The IOException
            // makes the screen show its could-not-show message.
            document = new FileInputStream(input.getFileDescriptor()).readAllBytes();
            throw new IOException("no PDF renderer under Robolectric");
        }
    }

    @Test
    public void aSigningThatCannotReachTheServerGoesIntoTheOfflineQueue() {
        View list = openPersonsList(-1, 0, TODAY.minusDays(1), "Karin Andersson", VbCountPlSignFrag.class);
        // Stopping the server before the swipe makes the signing request fail.
        server.stop();
        swipe(row(list.findViewById(R.id.planerade_list), "Morgonmedicin").findViewById(R.id.swipe_button_right), true);
        waitUntil(() -> AppDriver.latestDialog() instanceof AlertDialog);
        // Confirming the dialog leads to the message that the signing is not saved, while the
        // signing itself is kept in the offline queue.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screenText(dashboard), screenText(dashboard).contains("Signeringen är inte sparad"));
        List<TreservaUnsyncedObject> queued = OfflineDataManager.getFilteredUnsyncedObjectsForUser(Constants.Offline.SyncType.Signeringslista);
        assertEquals(1, queued.size());
        SaveSigneringsListOfflineRequest request = queued.get(0).getObjectToSync(SaveSigneringsListOfflineRequest.class);
        assertEquals("A7", request.getActionId());
        // The queued request carries the task's action id, and a signing flag given as the string
        // "true".
        assertEquals("true", request.getSigneradData());
    }

    private JsonObject asNeededTask() {
        // The as-needed task is found by its signing row id, since as-needed tasks are looked up
        // by row.
        return server.store().find("tasks", "signingRowId", "R9");
    }

    private JsonObject task(String actionId) {
        return server.store().find("tasks", "actionId", actionId);
    }

    /** Logs in as anna and opens the person's signing list from the search by work tasks (PersonSigningList.fromWorkTasks). */
    private View openPersonsList(int fromDay, int toDay, LocalDate day, String person, Class<? extends Fragment> screen) {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // The day offsets and the day are passed to PersonSigningList.fromWorkTasks unchanged. It
        // returns the view of the screen of the given class.
        return PersonSigningList.fromWorkTasks(dashboard, fromDay, toDay, day, person, screen);
    }

    /** Logs in as anna and shows the Signering tab's page of the search by work tasks or by person. */
    private View openSigning(Class<? extends Fragment> pageClass) {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        return PersonSigningList.searchPage(dashboard, pageClass);
    }

    private static void tickUnit(View page, String name) {
        ((View) find(page.findViewById(R.id.lvEnhater), name).getParent()).findViewById(R.id.checkBox).performClick();
        idle();
    }
}
