/*
 * Drives the app under Robolectric against a StubServer that is started before each test and
 * stopped after it, checking how saves made without a server pass through OfflineDataManager's
 * queue. The first test prepares a reply, a journal note and a signing while the server is up,
 * then stops the server and saves each one, so the queue grows from one item to three. It then
 * reads the queue file, undoes one item and sends another from UnsyncedDataActivity, and brings
 * the dashboard back to the front so that the last item goes out. The second test queues a message
 * as one user and logs in as another. The fields dashboard and tabBar are set at the start of each
 * test, and the helpers read them, so they must be set before any helper is called.
 */
package com.taldavel.treserva.features.offline;

import static com.taldavel.treserva.AppDriver.answer;
import static com.taldavel.treserva.AppDriver.find;
import static com.taldavel.treserva.AppDriver.followStartedActivity;
import static com.taldavel.treserva.AppDriver.idle;
import static com.taldavel.treserva.AppDriver.row;
import static com.taldavel.treserva.AppDriver.screenText;
import static com.taldavel.treserva.AppDriver.swipe;
import static com.taldavel.treserva.AppDriver.swipeOpenAndTap;
import static com.taldavel.treserva.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.view.UnsyncedDataActivity;
import com.taldavel.treserva.modules.avvikelse.PersonSigningList;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.login.LoginActivity;
import com.taldavel.treserva.modules.meddelande.MessageComposeActivity;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * S11: saves made while the server cannot be reached wait, encrypted, in the offline queue; the
 * unsynced data screen undoes or sends them, and the background sync sends the rest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class OfflineQueueTest {

    /**
     * Computed once from the system clock when the class loads, and passed as the date of the
     * signing list that is opened.
     */
    private static final LocalDate YESTERDAY = LocalDate.now().minusDays(1);

    /**
     * Replaced by restartServer, so store() calls and tearDown always use the server that is
     * currently running.
     */
    private StubServer server;
    /**
     * Reassigned in the second test after the other user logs in; unsyncedButton reads this field,
     * so it follows the current dashboard.
     */
    private FunctionMenuActivity dashboard;
    /** The dashboard's bottom bar (screens below have tab bars of the same id). */
    private TabLayout tabBar;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A signing, a message and a journal note saved while the server is out of reach; one undone,
     * one sent from the unsynced data screen, the last sent by the dashboard's background sync.
     */
    @Test
    public void savesWithoutTheServerAreQueuedUndoneSentAndSyncedInTheBackground() throws Exception {
        // Logs in with the server up; each draft below must be built while the server can still
        // load its data.
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        tabBar = dashboard.findViewById(R.id.tabs);
        // The reply is only filled in here, not sent; it is sent after the server has stopped.
        MessageComposeActivity reply = openReply();
        ((EditText) reply.findViewById(R.id.edit_msg_subject)).setText("Ny kod till nyckelskåpet");
        ((EditText) reply.findViewById(R.id.edit_msg_content)).setText("Koden är nu 4711.");
        // Returns only once the server marks journal 143 as locked, so the note editor is fully
        // open before any typing.
        openNewJournalNote();
        type(R.id.edit_rubrik, "Hälsa");
        type(R.id.edit_notes, "Knät är stelt efter promenaden.");
        ((CheckBox) row(dashboard.findViewById(R.id.list_nyckelord), "Smärta").findViewById(R.id.checkbox_selected_recipient)).performClick();
        // Opens Karin Andersson's signing list for yesterday, with -1 and 0 passed as they stand;
        // the list view is kept for the swipe after the server stops.
        View signingList = PersonSigningList.fromWorkTasks(dashboard, -1, 0, YESTERDAY, "Karin Andersson", VbCountPlSignFrag.class);
        // Nothing is queued yet, so the unsynced data button is hidden.
        assertEquals(View.GONE, unsyncedButton().getVisibility());

        // From here on every save fails to reach the server and must land in the queue.
        server.stop();
        // The first positive answer confirms the signing; the second closes the message saying it
        // was not saved.
        swipe(row(signingList.findViewById(R.id.planerade_list), "Morgonmedicin").findViewById(R.id.swipe_button_right), true);
        waitUntil(() -> AppDriver.latestDialog() instanceof AlertDialog);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screenText(dashboard).contains("Signeringen är inte sparad"));
        answer(DialogInterface.BUTTON_POSITIVE);
        // The failed signing is now the single queued item, and the dashboard shows the button.
        assertEquals(1, OfflineDataManager.getUnsyncedObjects().size());
        assertEquals(View.VISIBLE, unsyncedButton().getVisibility());

        // Sending the reply fails; closing the not-sent message also finishes the compose screen.
        reply.findViewById(R.id.img_header_actionbtn).performClick();
        waitUntil(() -> screenText(reply).contains("Meddelandet är inte skickat"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(reply.isFinishing());
        assertEquals(2, OfflineDataManager.getUnsyncedObjects().size());
        assertEquals(View.VISIBLE, unsyncedButton().getVisibility());

        // Goes back to the tab holding the open note editor, whose header action button saves the
        // note.
        selectTab("Utförande");
        dashboard.findViewById(R.id.img_header_actionbtn).performClick();
        waitUntil(() -> AppDriver.latestDialog() != null);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screenText(dashboard).contains("Journalanteckningen är inte sparad"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, OfflineDataManager.getUnsyncedObjects().size());
        assertEquals(View.VISIBLE, unsyncedButton().getVisibility());

        // The queue is kept as unsyncedobjects.bin in the app's files directory and is read here
        // as UTF-8 text.
        String file = new String(Files.readAllBytes(new File(dashboard.getFilesDir(), "unsyncedobjects.bin").toPath()), StandardCharsets.UTF_8);
        // The owner's user name is readable as plain JSON, while none of the three typed texts
        // appears, which is how the test checks that the payloads are stored encrypted.
        assertTrue(file, file.contains("\"mUserName\":\"anna\""));
        for (String text : new String[]{"Ny kod till nyckelskåpet", "Koden är nu 4711.", "Knät är stelt efter promenaden."}) {
            assertFalse(text, file.contains(text));
        }

        // Opening the screen tries a send at once; with the server down it shows the failure
        // message, which is answered before the rows are read.
        unsyncedButton().performClick();
        UnsyncedDataActivity unsynced = (UnsyncedDataActivity) followStartedActivity(dashboard);
        ListView queue = unsynced.findViewById(R.id.list_unsynced_curruser);
        waitUntil(() -> screenText(unsynced).contains("Det gick inte att skicka de osynkade uppgifterna."));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Rows come in the order the items were queued: the signing, the message, the note.
        assertEquals("Signeringslista\nMeddelande\nJournalanteckning", rowTitles(queue));

        // Undoing the first row removes the signing from both the list and the queue, leaving two
        // items.
        swipeOpenAndTap(queue, 0, "Ångra");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Meddelande\nJournalanteckning", rowTitles(queue));
        assertEquals(2, OfflineDataManager.getUnsyncedObjects().size());

        // Sending with the server still down fails, and the list keeps both rows.
        swipeOpenAndTap(queue, 0, "Skicka");
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> screenText(unsynced).contains("Uppgifterna kunde inte skickas."));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Meddelande\nJournalanteckning", rowTitles(queue));

        // restartServer returns a new server; it is stored back in the field so later store()
        // calls and tearDown use it.
        server = AppDriver.restartServer(server);
        swipeOpenAndTap(queue, 0, "Skicka");
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only the sent message leaves the list; the note stays queued.
        waitUntil(() -> rowTitles(queue).equals("Journalanteckning"));
        // The newest stored message carries the reply's subject and text and is addressed to
        // bertil alone.
        JsonObject message = last("messages");
        assertEquals("Ny kod till nyckelskåpet", message.get("subject").getAsString());
        assertEquals("Koden är nu 4711.", message.get("text").getAsString());
        assertEquals("[\"bertil\"]", message.get("to").toString());

        unsynced.findViewById(R.id.goback_icon).performClick();
        assertTrue(unsynced.isFinishing());
        // Going back to the front pauses and resumes the dashboard; on resume the remaining note
        // is sent without the unsynced screen.
        backToTheFront(dashboard);
        waitUntil(() -> OfflineDataManager.getUnsyncedObjects().isEmpty());
        // Gives the app one more second of test time before the stored note is read.
        AppDriver.advance(Duration.ofSeconds(1));
        JsonObject note = last("journalNotes");
        assertEquals("Knät är stelt efter promenaden.", note.get("text").getAsString());
        assertEquals("anna", note.get("createdBy").getAsString());
        // Task A7 stays NotSigned, which shows the undone signing never reached the server.
        assertEquals("NotSigned", server.store().find("tasks", "actionId", "A7").get("status").getAsString());
        // With the queue empty, the button is hidden again.
        assertEquals(View.GONE, unsyncedButton().getVisibility());
    }

    /** Items another user queued show under that user's name, and this user's syncs leave them. */
    @Test
    public void anotherUsersQueuedItemsShowAsTheirNameAndStayUnsent() throws Exception {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        tabBar = dashboard.findViewById(R.id.tabs);
        MessageComposeActivity reply = openReply();
        // The server stops before Send, so the reply is queued under anna.
        server.stop();
        reply.findViewById(R.id.img_header_actionbtn).performClick();
        waitUntil(() -> screenText(reply).contains("Meddelandet är inte skickat"));
        answer(DialogInterface.BUTTON_POSITIVE);
        // The stored message count after the restart is the baseline that must not change.
        server = AppDriver.restartServer(server);
        int messages = server.store().list("messages").size();

        // Backing out of the dashboard warns that unsynced data remains; answering yes leads on to
        // the login screen.
        dashboard.onBackPressed();
        assertTrue(screenText(dashboard).contains("Det finns osynkade data som inte har skickats."));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> shadowOf(dashboard.getApplication()).peekNextStartedActivity() != null);
        // The second user logs in on the same app, and the queue still holds anna's item, so the
        // button shows.
        dashboard = AppDriver.logIn((LoginActivity) followStartedActivity(dashboard), "bertil", "bertil123");
        assertEquals(View.VISIBLE, unsyncedButton().getVisibility());
        unsyncedButton().performClick();
        UnsyncedDataActivity unsynced = (UnsyncedDataActivity) followStartedActivity(dashboard);
        // Waits until the loader is hidden, so the screen's own send attempt has finished before
        // the lists are read.
        waitUntil(() -> unsynced.findViewById(R.id.loader).getVisibility() != View.VISIBLE);
        assertEquals(0, ((ListView) unsynced.findViewById(R.id.list_unsynced_curruser)).getAdapter().getCount());
        // The other-user list shows the owner's name, with no content from the item.
        assertEquals("anna", screenText(unsynced.findViewById(R.id.list_unsynced_otheruser)));
        assertEquals(1, OfflineDataManager.getUnsyncedObjects().size());
        // The queue still holds the item and the server gained no message, so the second user's
        // sync did not send it.
        assertEquals(messages, server.store().list("messages").size());
    }

    /** Opens the first inbox message and answers it. */
    private MessageComposeActivity openReply() {
        // Tab index 1 is the one holding the inbox list; the 200 ms advance lets the tab change
        // finish.
        tabBar.getTabAt(1).select();
        AppDriver.advance(Duration.ofMillis(200));
        ListView inbox = dashboard.findViewById(R.id.inbox_list);
        // Waits until the inbox has more than one message loaded before clicking the first.
        waitUntil(() -> inbox.getAdapter() != null && inbox.getAdapter().getCount() > 1);
        // The row view passed to the click is built from the adapter for position 0, not taken
        // from the screen.
        inbox.performItemClick(inbox.getAdapter().getView(0, null, inbox), 0, 0);
        idle();
        Activity view = followStartedActivity(dashboard);
        waitUntil(() -> screenText(view).contains("Nyckeln till Karin Andersson"));
        // The reply area of the opened message starts the compose screen, which is returned.
        view.findViewById(R.id.layout_reply).performClick();
        return (MessageComposeActivity) followStartedActivity(view);
    }

    /** The Utförande tab: Karin Andersson's journal notes, a new note in the health journal. */
    private void openNewJournalNote() {
        // Searches by last name and opens the first hit, then waits until its authorizations show
        // two journal notes.
        selectTab("Utförande");
        type(R.id.edit_search_lastname, "Andersson");
        dashboard.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> dashboard.findViewById(R.id.person_list) != null);
        ListView hits = dashboard.findViewById(R.id.person_list);
        hits.performItemClick(hits.getChildAt(0), 0, 0);
        waitUntil(() -> dashboard.findViewById(R.id.list_person_authorizations) != null
                && screenText(dashboard.findViewById(R.id.list_person_authorizations)).contains("Journalanteckningar\n2"));
        ListView rows = dashboard.findViewById(R.id.list_person_authorizations);
        View journals = row(rows, "Journalanteckningar");
        rows.performItemClick(journals, rows.indexOfChild(journals), 0);
        waitUntil(() -> screenText(dashboard).contains("Journalanteckningar (2)"));
        // The header action button on the notes list starts a new note; the waits make sure the
        // journal spinner has entries beyond its first before position 1 is chosen.
        dashboard.findViewById(R.id.img_header_actionbtn).performClick();
        waitUntil(() -> dashboard.findViewById(R.id.spinner_header) != null
                && ((Spinner) dashboard.findViewById(R.id.spinner_header)).getCount() > 1);
        ((Spinner) dashboard.findViewById(R.id.spinner_header)).setSelection(1);
        // The note editor is open once the server records a lock on journal 143.
        waitUntil(() -> server.store().find("journals", "id", "143").has("lockedBy"));
    }

    /** The activity comes back to the front: paused and resumed as the system does. */
    private static void backToTheFront(Activity activity) {
        // Calls Activity's hidden performPause and performResume through reflection; the parameter
        // types must match the platform method, or the call fails.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test"));
        idle();
    }

    /**
     * Selects every tab whose custom view text equals the title; if none matches, no tab changes
     * and no error is raised.
     */
    private void selectTab(String title) {
        for (int i = 0; i < tabBar.getTabCount(); i++) {
            if (((TextView) tabBar.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString().equals(title)) {
                tabBar.getTabAt(i).select();
            }
        }
        AppDriver.advance(Duration.ofMillis(200));
    }

    private View unsyncedButton() {
        return dashboard.findViewById(R.id.btn_unsynced_data);
    }

    /**
     * Copies the stored list for the topic and returns its last entry; an empty topic throws
     * IndexOutOfBoundsException.
     */
    private JsonObject last(String topic) {
        List<JsonElement> items = new ArrayList<>();
        server.store().list(topic).forEach(items::add);
        return items.get(items.size() - 1).getAsJsonObject();
    }

    /**
     * Idles after setting the text so that work posted by the field's listeners runs.
     */
    private void type(int id, String text) {
        ((EditText) dashboard.findViewById(id)).setText(text);
        idle();
    }

    /** Each row's first line (what the item is). */
    private static String rowTitles(ListView list) {
        // Builds each row fresh from the adapter, so rows outside the screen count too; an empty
        // adapter gives the empty string.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        }
        return String.join("\n", titles);
    }
}
