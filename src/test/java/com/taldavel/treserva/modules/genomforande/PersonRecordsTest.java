/*
 * Drives person search, the quick-info dialog, the person overview, the daily log and the journal
 * notes against a stub server. A tall screen qualifier lets every overview row be laid out as a
 * child. Tests log in as one of two users, select the search tab by its label, and then either
 * search or open a person by last name. openPerson waits until the overview has at least two rows
 * and no row shows its loader. Small helpers type into fields, run a search, go back, and wait for
 * text anywhere in the activity, so assertions read what is on screen. Writes are checked in both
 * the listed text and the server's stored JSON, and journal locks are seeded into the store before
 * login.
 */
package com.taldavel.treserva.modules.genomforande;

import static com.taldavel.treserva.AppDriver.find;
import static com.taldavel.treserva.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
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

import java.time.Duration;
import java.time.LocalDate;

import stubserver.StubServer;

/**
 * G1–G7: person search, quick info, the person's overview, daily log and journal notes. A tall
 * screen, so the overview's rows all fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PersonRecordsTest {

    /**
     * Started before each test and stopped after it, so each test begins from the stub server's
     * seeded data.
     */
    private StubServer server;
    /**
     * Set in openUtforande, which every test reaches either directly or through openPerson.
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
    public void searchesByPersonnummerNameAndUnit() {
        openUtforande("anna", "anna123");
        // With every search field empty the search button is disabled.
        assertFalse(dashboard.findViewById(R.id.btn_search).isEnabled());

        // Typed one key at a time, so the field's input handling sees each character as it would
        // from a keyboard.
        typeKeys(R.id.edit_search_personnum, "3805142386");
        assertEquals("380514-2386", text(R.id.edit_search_personnum));
        search();
        assertTrue(screen().contains("Sökresultat (1)\nKarin Andersson 19380514-2386\nHemtjänst Norr Hemtjänst Norr grupp 1"));

        // back returns to the search form and its fields keep their last values, so each field
        // used is cleared before the next search.
        back();
        type(R.id.edit_search_personnum, "");
        type(R.id.edit_search_lastname, "svensson");
        search();
        assertTrue(screen().contains("Sökresultat (1)\nOlof Svensson 19420923-5671"));

        back();
        type(R.id.edit_search_lastname, "");
        assertFalse(dashboard.findViewById(R.id.btn_search).isEnabled());
        ((Spinner) dashboard.findViewById(R.id.spinner_verksamheter)).setSelection(2);
        AppDriver.idle();
        // Choosing a verksamhet alone is enough to enable the search.
        assertTrue(dashboard.findViewById(R.id.btn_search).isEnabled());
        search();
        assertTrue(screen().contains("Sökresultat (1)\nGösta Berg 19310827-1159\nBjörkgårdens särskilda boende Avdelning Lärkan"));

        back();
        type(R.id.edit_search_firstname, "Karin");
        // Clicked directly instead of through search(), because with no hits the result list never
        // appears and search() would wait for it.
        dashboard.findViewById(R.id.btn_search).performClick();
        waitFor("Inga träffar hittades.");
        // No result list was created for the empty search.
        assertNull(dashboard.findViewById(R.id.person_list));
    }

    /** The verksamhet list leads with the entry for all: a real verksamhet, or a unit of all, narrows the search. */
    @Test
    public void aVerksamhetOrAUnitOfAllVerksamheterNarrowsTheSearch() {
        openUtforande("anna", "anna123");
        Spinner verksamheter = dashboard.findViewById(R.id.spinner_verksamheter);
        // Position 0 is the entry for all, so real verksamheter start at position 1.
        assertEquals("Hemtjänst Norr", verksamheter.getItemAtPosition(1));
        type(R.id.edit_search_lastname, "Berg");
        verksamheter.setSelection(1);
        AppDriver.idle();
        dashboard.findViewById(R.id.btn_search).performClick();
        waitFor("Inga träffar hittades.");
        // Dismisses the no-hits dialog so the form can be used again.
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);

        type(R.id.edit_search_lastname, "");
        // Back to the entry for all; the unit spinner then lists units from every verksamhet, with
        // the one wanted at position 3.
        verksamheter.setSelection(0);
        AppDriver.idle();
        Spinner enheter = dashboard.findViewById(R.id.spinner_enheter);
        assertEquals("Avdelning Lärkan", enheter.getItemAtPosition(3));
        enheter.setSelection(3);
        AppDriver.idle();
        search();
        assertTrue(screen().contains("Sökresultat (1)\nGösta Berg 19310827-1159\nBjörkgårdens särskilda boende Avdelning Lärkan"));
    }

    @Test
    public void thePersonnummerFieldTakesDigitsAndTheHyphenOnlyInItsPlace() {
        openUtforande("anna", "anna123");
        // The letters and the early hyphen are dropped; six digits alone do not yet get a hyphen.
        typeKeys(R.id.edit_search_personnum, "38a0-51x4");
        assertEquals("380514", text(R.id.edit_search_personnum));
        typeKeys(R.id.edit_search_personnum, "2");
        assertEquals("380514-2", text(R.id.edit_search_personnum));
        // Deleting back over the hyphen does not put it in again.
        EditText field = dashboard.findViewById(R.id.edit_search_personnum);
        // Removes indices 6 and 7, the hyphen and the digit after it.
        field.getText().delete(6, 8);
        AppDriver.idle();
        assertEquals("380514", text(R.id.edit_search_personnum));
        // A hyphen typed in its own place is kept.
        typeKeys(R.id.edit_search_personnum, "-");
        assertEquals("380514-", text(R.id.edit_search_personnum));
    }

    @Test
    public void showsQuickInfoOfAHit() {
        openUtforande("anna", "anna123");
        type(R.id.edit_search_lastname, "Andersson");
        search();
        ((ListView) dashboard.findViewById(R.id.person_list)).getChildAt(0).findViewById(R.id.img_info).performClick();
        // The dialog's content loads after the click, so the test waits for the address line
        // first.
        waitFor("Storgatan 5, 123 45 Norrby");
        assertTrue(screen().contains("Telefon\nMobil: 070-123 45 67\nAdress\nStorgatan 5, 123 45 Norrby\nNärstående\nLars Andersson (Son) 070-765 43 21\nViktigt att veta\nHör dåligt på vänster öra.\nPortkod\n4521"));
        // The quick-info dialog is registered under an empty tag.
        DialogFragment info = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("");
        // The dialog's header button closes it, and isAdded becoming false shows it is gone.
        info.getDialog().findViewById(R.id.img_header_actionbtn).performClick();
        AppDriver.idle();
        assertFalse(info.isAdded());
    }

    @Test
    public void opensThePersonWithOverviewRowsByRightsAndCounts() {
        openPerson("anna", "anna123", "Andersson");
        assertTrue(screen().contains("Karin Andersson\n19380514-2386\nHemtjänst Norr Hemtjänst Norr grupp 1"));
        // Each row's label is followed by its count; which rows appear depends on the user's
        // rights.
        assertTrue(screen().contains("Daganteckningar\n2\nGenomförandeplaner\n1\nJournalanteckningar\n2\nVårdplaner\n1\n"));
    }

    @Test
    public void aUserWithFewerRightsSeesFewerRowsAndCannotWriteJournalNotes() {
        openPerson("bertil", "bertil123", "Andersson");
        // With fewer rights, this user gets only two of the rows.
        assertTrue(screen().contains("Daganteckningar\n2\nJournalanteckningar\n2\n"));
        assertFalse(screen().contains("Genomförandeplaner"));
        assertFalse(screen().contains("Vårdplaner"));

        openOverviewRow("Journalanteckningar");
        waitFor("Journalanteckningar (2)");
        // With no header action button, this user cannot add a journal note.
        assertEquals(View.GONE, dashboard.findViewById(R.id.img_header_actionbtn).getVisibility());
    }

    @Test
    public void aProtectedPersonIsMaskedAndOpensOnlyAfterThePassword() {
        openUtforande("anna", "anna123");
        type(R.id.edit_search_lastname, "Nilsson");
        search();
        // A protected hit shows only the masked line, and the real first name must not appear
        // anywhere on screen.
        assertTrue(screen().contains("Sökresultat (1)\n \uD83D\uDD12  Skyddad 19450****_****"));
        assertFalse(screen().contains("Maj"));

        ListView hits = dashboard.findViewById(R.id.person_list);
        // Opening a protected hit brings up a password dialog tagged skyddad instead of the
        // overview.
        hits.performItemClick(hits.getChildAt(0), 0, 0);
        AppDriver.idle();
        DialogFragment password = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("skyddad");
        // The dialog asks the server how the user signs in; its loader goes once the answer is in.
        AppDriver.waitUntil(() -> password.getDialog() != null && password.getDialog().findViewById(R.id.laoder_layout) != null
                && password.getDialog().findViewById(R.id.laoder_layout).getVisibility() == View.GONE);
        // The overview is not opened while the password is still missing.
        assertNull(dashboard.findViewById(R.id.list_person_authorizations));
        ((EditText) password.getDialog().findViewById(R.id.edtxt_password)).setText("anna123");
        // The user's own login password opens the person, and the overview then loads.
        password.getDialog().findViewById(R.id.btn_login).performClick();
        waitFor("Daganteckningar\n");
        assertTrue(screen().contains("\uD83D\uDD12 Maj Nilsson\n19450302-3323"));
    }

    @Test
    public void aPersonWithAnHslCarePlanShowsItInPlaceOfTheOldCarePlans() {
        openPerson("anna", "anna123", "Berg");
        // This person has a care-plan row marked IBIC/HSL directly after the journal row, in place
        // of the ordinary one.
        assertTrue(screen().contains("Daganteckningar\n1\nGenomförandeplaner\n0\nJournalanteckningar\n0\nVårdplaner IBIC/HSL\n1\n"));
    }

    @Test
    public void readsTheDailyLog() {
        openPerson("anna", "anna123", "Andersson");
        openOverviewRow("Daganteckningar");
        waitFor("Daganteckningar (2)");
        // The seeded entries are dated relative to today, so the expected text is built from
        // today's date in the same way.
        String yesterday = LocalDate.now().minusDays(1).toString();
        assertTrue(screen().contains("Daganteckning\n" + yesterday + "\nObservation\nKarin var trött efter lunchen.\nSkapad av Bertil Holm "
                + yesterday + " 14:20\nHemtjänst Norr grupp 1 / Hemtjänst Norr\nÅtgärd\nHjälp att lägga sig och vila."));
        assertTrue(screen().contains("Händelse\n" + LocalDate.now().minusDays(3) + "\nHändelse\nBesök av sonen Lars.\nSkapad av Anna Lindqvist"));
    }

    @Test
    public void writesADailyLogEntryAndSeesItListed() {
        openPerson("anna", "anna123", "Andersson");
        openOverviewRow("Daganteckningar");
        waitFor("Daganteckningar (2)");
        dashboard.findViewById(R.id.img_header_actionbtn).performClick();
        // The type spinner fills from the server; all three entries must be present before
        // position 1 is chosen.
        AppDriver.waitUntil(() -> ((Spinner) dashboard.findViewById(R.id.spinner_logtype)).getCount() == 3);
        View send = dashboard.findViewById(R.id.img_header_actionbtn);
        ((Spinner) dashboard.findViewById(R.id.spinner_logtype)).setSelection(1);
        AppDriver.idle();
        // Whitespace alone counts as empty and keeps send disabled.
        type(R.id.edit_log_observation, "   ");
        assertFalse(send.isEnabled());

        type(R.id.edit_log_observation, "Promenad i trädgården.");
        type(R.id.edit_log_action, "Följde med ut.");
        assertTrue(send.isEnabled());
        // Going back with text typed asks for confirmation; answering no keeps the form and its
        // text.
        dashboard.findViewById(R.id.goback_icon).performClick();
        AppDriver.idle();
        assertTrue(screen().contains("Vill du avbryta? Det du har skrivit sparas inte."));
        clickInDialog("Nej");
        assertEquals("Promenad i trädgården.", text(R.id.edit_log_observation));

        send.performClick();
        waitFor("Daganteckningen är sparad.");
        clickInDialog("OK");
        // Moves AppDriver's clock on by one second, after which the list is expected to show the
        // new count.
        AppDriver.advance(Duration.ofSeconds(1));
        waitFor("Daganteckningar (3)");
        assertTrue(screen().contains("Daganteckning\n" + LocalDate.now() + "\nObservation\nPromenad i trädgården.\nSkapad av Anna Lindqvist"));
        JsonArray logs = server.store().list("dailyLogs");
        // The last stored log is the new one; its texts array holds the observation at 0 and the
        // action at 1.
        JsonObject saved = logs.get(logs.size() - 1).getAsJsonObject();
        assertEquals("anna", saved.get("createdBy").getAsString());
        assertEquals("Följde med ut.", saved.getAsJsonArray("texts").get(1).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void readsJournalNotes() {
        openPerson("anna", "anna123", "Andersson");
        openOverviewRow("Journalanteckningar");
        waitFor("Journalanteckningar (2)");
        String date = LocalDate.now().minusDays(2).toString();
        assertTrue(screen().contains("Social journal\n" + date + "\nSocial kontakt\nKarin deltog i sångstunden och verkade glad.\n"
                + "Nyckelord\n Social samvaro\nSignerad av Anna Lindqvist, Undersköterska " + date + " 10:12"));
        assertTrue(screen().contains("Hälso- och sjukvårdsjournal\n" + LocalDate.now().minusDays(5) + "\nHälsa\nKlagar på ont i höger knä.\nNyckelord\n Smärta"));
    }

    @Test
    public void writesAJournalNoteInAJournalNotLockedByAnother() {
        // Journal 142 is locked by the other user today before login, so opening the form finds it
        // read-only.
        JsonObject social = server.store().find("journals", "id", "142");
        social.addProperty("lockedBy", "bertil");
        social.addProperty("lockedDate", LocalDate.now().toString());
        social.addProperty("lockedTime", "08:15");
        openPerson("anna", "anna123", "Andersson");
        openOverviewRow("Journalanteckningar");
        waitFor("Journalanteckningar (2)");
        dashboard.findViewById(R.id.img_header_actionbtn).performClick();
        waitFor("Används just nu av");
        View send = dashboard.findViewById(R.id.img_header_actionbtn);
        assertTrue(screen().contains("Social journal - Används just nu av Bertil Holm Den låstes " + LocalDate.now() + " 08:15 och är nu endast läsbar."));
        type(R.id.edit_rubrik, "Hälsa");
        type(R.id.edit_notes, "Knät är bättre i dag.");
        // While the chosen journal is locked, send stays disabled even with a heading and text
        // filled in.
        assertFalse(send.isEnabled());

        ((Spinner) dashboard.findViewById(R.id.spinner_header)).setSelection(1);
        // Choosing the second journal takes its lock for this user: the locked message goes away
        // and journal 143 gets this user's lockedBy.
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.txt_locked_message).getVisibility() == View.GONE);
        assertEquals("anna", server.store().find("journals", "id", "143").get("lockedBy").getAsString());
        // A keyword is then required, so send stays disabled until one is checked.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.txt_asterick).getVisibility());
        assertFalse(send.isEnabled());
        View keyword = row(dashboard.findViewById(R.id.list_nyckelord), "Smärta");
        ((CheckBox) keyword.findViewById(R.id.checkbox_selected_recipient)).performClick();
        assertTrue(send.isEnabled());

        send.performClick();
        waitFor("Journalanteckningen är sparad.");
        clickInDialog("OK");
        AppDriver.advance(Duration.ofSeconds(1));
        waitFor("Journalanteckningar (3)");
        assertTrue(screen().contains("Hälso- och sjukvårdsjournal\n" + LocalDate.now() + "\nHälsa\nKnät är bättre i dag.\nNyckelord\n Smärta\nSignerad av Anna Lindqvist"));
        // Saving released this user's lock on journal 143, while the other user's lock on 142 is
        // untouched.
        assertFalse(server.store().find("journals", "id", "143").has("lockedBy"));
        assertEquals("bertil", social.get("lockedBy").getAsString());
    }

    /**
     * Logs in, then checks every tab's custom view and selects any tab whose label matches; if
     * none matches, no tab is selected.
     */
    private void openUtforande(String user, String password) {
        dashboard = AppDriver.startAndLogIn(server, user, password);
        TabLayout tabs = dashboard.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
            if (title.getText().toString().equals("Utförande")) {
                tabs.getTabAt(i).select();
            }
        }
        AppDriver.idle();
    }

    /** Searches the last name, opens the one hit and waits for its overview. */
    private void openPerson(String user, String password, String lastName) {
        openUtforande(user, password);
        type(R.id.edit_search_lastname, lastName);
        search();
        ListView hits = dashboard.findViewById(R.id.person_list);
        hits.performItemClick(hits.getChildAt(0), 0, 0);
        // Rows show a loader while their counts load, so the wait needs at least two rows and no
        // visible loader.
        AppDriver.waitUntil(() -> {
            ListView rows = dashboard.findViewById(R.id.list_person_authorizations);
            if (rows == null || rows.getChildCount() < 2) {
                return false;
            }
            for (int i = 0; i < rows.getChildCount(); i++) {
                View loader = rows.getChildAt(i).findViewById(R.id.loader_row);
                if (loader != null && loader.getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
    }

    private void openOverviewRow(String subject) {
        ListView rows = dashboard.findViewById(R.id.list_person_authorizations);
        View row = row(rows, subject);
        // Clicks through the ListView with the row's child index, so the list's item click
        // listener runs.
        rows.performItemClick(row, rows.indexOfChild(row), 0);
        AppDriver.idle();
    }

    private void search() {
        dashboard.findViewById(R.id.btn_search).performClick();
        // Waits until the result list exists, so callers expecting no hits must click the button
        // themselves.
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.person_list) != null);
    }

    private void back() {
        dashboard.findViewById(R.id.goback_icon).performClick();
        AppDriver.idle();
    }

    /** Types the text key by key at the end of the field. */
    private void typeKeys(int id, String text) {
        EditText field = dashboard.findViewById(id);
        for (char key : text.toCharArray()) {
            // Appending to the Editable one character at a time lets the field's text handling
            // react to each key.
            field.getText().append(key);
        }
        AppDriver.idle();
    }

    private void type(int id, String text) {
        ((EditText) dashboard.findViewById(id)).setText(text);
        AppDriver.idle();
    }

    private String text(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    private String screen() {
        return AppDriver.screenText(dashboard);
    }

    private void waitFor(String text) {
        AppDriver.waitUntil(() -> screen().contains(text));
    }

    private void clickInDialog(String label) {
        // Finds the view with this label in the latest dialog's window and clicks it.
        find(AppDriver.latestDialog().getWindow().getDecorView(), label).performClick();
        AppDriver.idle();
    }
}
