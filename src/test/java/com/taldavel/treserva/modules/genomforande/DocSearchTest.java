/*
 * Drives the document search screen in Robolectric against a stub server that each test starts
 * fresh and stops afterwards. setUp logs in, opens the bottom tab, selects the second page of its
 * tab layout, and keeps the search fragment's root view so the helpers can find their fields in
 * it. The first test sets a from date, a unit and a document type, runs the search, opens the
 * single hit and checks that the log it opens cannot be edited. The second test searches a unit
 * with no hits and checks that the search screen stays in place. Every choice goes through the
 * field's date or check-list dialog, as a user's would.
 */
package com.taldavel.treserva.modules.genomforande;

import static com.taldavel.treserva.AppDriver.screenText;
import static com.taldavel.treserva.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.genomforande.home.overview.daily_log.BrukareDailyLogFragment;
import com.taldavel.treserva.modules.genomforande.search.document.view.DocSearchFragment;
import com.taldavel.treserva.modules.genomforande.search.document.view.DocSearchResultFragment;
import com.taldavel.treserva.uiux.recyclerview.multicheck.MultiCheckDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubserver.StubServer;

/** G16: search documents by unit, type and dates, and open one read-only. */
@RunWith(RobolectricTestRunner.class)
public class DocSearchTest {

    /**
     * Started in setUp and stopped in tearDown, so data one test writes never reaches the next.
     */
    private StubServer server;
    private FunctionMenuActivity dashboard;
    private View search;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        DetailsScreens.openBottomTab(dashboard, "Utförande");
        TabLayout pages = dashboard.findViewById(R.id.tab_genomforande);
        // Index 1 is the second page; the fragment lookup below only finds the search screen once
        // this page is selected and idle has run the transaction.
        pages.getTabAt(1).select();
        AppDriver.idle();
        // Kept for the whole test: the helpers look up their fields in this view, and the no-hit
        // test compares it by identity to show the same view is still shown.
        search = DetailsScreens.shown(dashboard, DocSearchFragment.class).getView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchesByUnitTypeAndDatesAndOpensTheDailyLogReadOnly() {
        // A date relative to today keeps the range the same whatever day the test runs.
        chooseFromDate(LocalDate.now().minusDays(3));
        choose(R.id.selected_enhets, "Hemtjänst Norr grupp 1");
        // A unit alone does not enable the search; a document type must be chosen too.
        assertFalse(search.findViewById(R.id.search_doc_click).isEnabled());
        choose(R.id.selected_documents, "Journalanteckningar");
        search.findViewById(R.id.search_doc_click).performClick();
        AppDriver.idle();

        View result = DetailsScreens.shown(dashboard, DocSearchResultFragment.class).getView();
        // The count in the heading only appears after the server answers, so the test waits for it
        // before reading the rows.
        waitUntil(() -> screenText(result).contains("Sök dokumentation (1)"));
        assertTrue(screenText(result).contains("Karin Andersson 19380514-2386\nHemtjänst Norr grupp 1\nDaganteckningar\nJournalanteckningar"));

        // The result list is nested: the first person row holds its own list, and the first row of
        // that list opens the document.
        RecyclerView rows = ((RecyclerView) result.findViewById(R.id.doc_person_list)).getChildAt(0).findViewById(R.id.recyclerView2);
        rows.getChildAt(0).findViewById(R.id.doc_parent).performClick();
        AppDriver.idle();
        View log = DetailsScreens.shown(dashboard, BrukareDailyLogFragment.class).getView();
        waitUntil(() -> screenText(log).contains("Daganteckningar (2)"));
        assertTrue(screenText(log).contains("Karin var trött efter lunchen."));
        // The header action button is gone, so the log opened from a search result cannot be
        // edited.
        assertEquals(View.GONE, log.findViewById(R.id.img_header_actionbtn).getVisibility());
    }

    @Test
    public void aSearchWithoutHitsSaysSoAndGoesBack() {
        choose(R.id.selected_enhets, "Hemtjänst Norr grupp 2");
        choose(R.id.selected_documents, "Journalanteckningar");
        search.findViewById(R.id.search_doc_click).performClick();
        AppDriver.idle();

        // Once the no-records message is confirmed, the search fragment's view must be the same
        // object kept in setUp.
        DetailsScreens.confirm(dashboard.getString(R.string.no_records_found));
        assertEquals(search, DetailsScreens.shown(dashboard, DocSearchFragment.class).getView());
    }

    /** Picks the from date in its date dialog. */
    private void chooseFromDate(LocalDate date) {
        search.findViewById(R.id.from_date_picker).performClick();
        DatePickerDialog dialog = (DatePickerDialog) AppDriver.latestDialog();
        // DatePickerDialog counts months from 0 while LocalDate counts from 1, so March (3) is
        // passed as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    /** Opens the field's check list, checks the row with this text and presses OK. */
    private void choose(int field, String row) {
        search.findViewById(field).performClick();
        AppDriver.idle();
        View dialog = DetailsScreens.shown(dashboard, MultiCheckDialogFragment.class).getView();
        RecyclerView list = dialog.findViewById(R.id.recycler_view_check_list);
        // Rows are matched by substring over the rows currently laid out as children, and each
        // matching row's box is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenText(list.getChildAt(i)).contains(row)) {
                list.getChildAt(i).findViewById(R.id.checkBox).performClick();
            }
        }
        // OK carries the checks back to the field, and idle lets the dialog close before the next
        // step.
        dialog.findViewById(R.id.ok_click).performClick();
        AppDriver.idle();
    }
}
