/*
 * Robolectric tests of the Meddelande tab against a stub server, which is started fresh before
 * each test and stopped after it. Each test logs in as anna through openMessages, which also fills
 * the dashboard and messages fields; the helpers depend on those fields, so openMessages has to
 * run first. The tests drive the inbox and sent lists, the view, compose and picker activities,
 * and their dialogs. They check results both on screen and in the stub server's stored "messages"
 * JSON. Activities started for a result are followed with followStartedActivity, and their results
 * are handed back with returnResult.
 */
package com.taldavel.treserva.modules.meddelande;

import static com.taldavel.treserva.AppDriver.answer;
import static com.taldavel.treserva.AppDriver.find;
import static com.taldavel.treserva.AppDriver.followStartedActivity;
import static com.taldavel.treserva.AppDriver.idle;
import static com.taldavel.treserva.AppDriver.screenText;
import static com.taldavel.treserva.AppDriver.swipeOpenAndTap;
import static com.taldavel.treserva.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.model.MessageRecipient;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.meddelande.api.request.SendMessage;
import com.taldavel.treserva.uiux.RecipientsCompletionView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** M1–M4: the Meddelande tab's Inbox and Sent, opening, deleting, composing and sending messages. */
@RunWith(RobolectricTestRunner.class)
public class MeddelandeTest {

    private StubServer server;
    /**
     * Set by openMessages; badge, pullToRefresh and the tab lookups fail with NullPointerException
     * if it has not run.
     */
    private FunctionMenuActivity dashboard;
    /**
     * The fragment whose onRefresh pullToRefresh calls by hand; set by openMessages.
     */
    private MeddelandeFragment messages;

    @Before
    public void setUp() {
        // A new server for each test, so stores changed by one test, such as added or deleted
        // messages, never reach the next.
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** M1: Inbox and Sent; show more, search, pull to refresh; the tab badge counts unread. */
    @Test
    public void inboxAndSentShowPagesSearchAndRefreshAndTheTabCountsUnread() {
        openMessages("anna", "anna123");
        ListView inbox = dashboard.findViewById(R.id.inbox_list);
        // The first page holds three messages, and one of them is unread, which the badge shows as
        // "1".
        assertEquals(Arrays.asList("Nyckel till Storgatan 5", "Dosett Gösta Berg", "Bilen på service"), subjects(inbox));
        assertEquals("1", badge());

        // The last row is the footer, which has no txt_subject, so subjects skips it; clicking it
        // loads the next page.
        clickRow(inbox, inbox.getAdapter().getCount() - 1);
        waitUntil(() -> subjects(inbox).size() == 4);
        assertEquals("Semesterschema", subjects(inbox).get(3));
        // Loading "Semesterschema" raises the badge from "1" to "2".
        assertEquals("2", badge());
        // A second click on the footer finds nothing more, and the footer's own text then reads
        // "Inga fler meddelanden".
        clickRow(inbox, inbox.getAdapter().getCount() - 1);
        waitUntil(() -> screenText(row(inbox, inbox.getAdapter().getCount() - 1)).equals("Inga fler meddelanden"));

        dashboard.findViewById(R.id.img_header_search).performClick();
        ((EditText) dashboard.findViewById(R.id.info_text)).setText("semester");
        idle();
        assertEquals(Arrays.asList("Semesterschema"), subjects(inbox));
        ((EditText) dashboard.findViewById(R.id.info_text)).setText("");
        idle();

        // Added straight into the stub server's store. Dated today at 23:59, it is expected at the
        // top after the refresh.
        server.store().list("messages").add(JsonParser.parseString("{\"id\": 9, \"from\": \"cecilia\", \"to\": [\"anna\"],"
                + " \"subject\": \"Ny nyckelkod\", \"text\": \"Koden är ändrad.\", \"date\": \"" + LocalDate.now() + "\", \"time\": \"23:59\","
                + " \"replyRequired\": false, \"readBy\": [], \"deletedBy\": []}"));
        pullToRefresh();
        waitUntil(() -> subjects(inbox).contains("Ny nyckelkod"));
        assertEquals("Ny nyckelkod", subjects(inbox).get(0));
        // The spinner must be stopped once the reload has finished.
        assertFalse(((SwipeRefreshLayout) dashboard.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        // The new unread message lifts the badge from "2" to "3".
        assertEquals("3", badge());

        ((TabLayout) dashboard.findViewById(R.id.tabs_inbox_outbox)).getTabAt(1).select();
        idle();
        ListView sent = dashboard.findViewById(R.id.outbox_list);
        assertEquals(View.VISIBLE, sent.getVisibility());
        assertEquals(Arrays.asList("Personalmöte"), subjects(sent));
        // A sent row shows its recipients' full names joined by ", ".
        assertTrue(screenText(row(sent, 0)).contains("Bertil Holm, Cecilia Ek"));
    }

    /** M2: opening an unread message marks it read on the server and in the badge. */
    @Test
    public void openingAnUnreadMessageMarksItRead() {
        openMessages("anna", "anna123");
        ListView inbox = dashboard.findViewById(R.id.inbox_list);
        // Row 0 is message 1, which is unread.
        clickRow(inbox, 0);
        MessageViewActivity view = (MessageViewActivity) followStartedActivity(dashboard);
        waitUntil(() -> screenText(view).contains("Nyckeln till Karin Andersson ligger i nyckelskåpet på kontoret."));
        String screen = screenText(view);
        assertTrue(screen, screen.contains("Från\nBertil Holm\nTill\nAnna Lindqvist"));
        // Opening must record anna in the stored message's readBy list on the server.
        assertTrue(message(1).getAsJsonArray("readBy").toString().contains("anna"));

        view.findViewById(R.id.goback_icon).performClick();
        returnResult(dashboard, view);
        // Once the last unread message is read, the badge is hidden, which badge() reports as "".
        assertEquals("", badge());
    }

    /** M3: delete from the swipe menu (Inbox) and from the open message (Sent). */
    @Test
    public void deletesFromTheSwipeMenuAndFromTheOpenMessage() {
        openMessages("anna", "anna123");
        ListView inbox = dashboard.findViewById(R.id.inbox_list);
        // Row 1 is message 3; the swipe menu's "Ta bort" asks first, so the positive button
        // confirms.
        swipeOpenAndTap(inbox, 1, "Ta bort");
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> !subjects(inbox).contains("Dosett Gösta Berg"));
        assertEquals(Arrays.asList("Nyckel till Storgatan 5", "Bilen på service"), subjects(inbox));
        // Deleting from the inbox adds anna to the message's deletedBy list on the server.
        assertTrue(message(3).getAsJsonArray("deletedBy").toString().contains("anna"));

        ((TabLayout) dashboard.findViewById(R.id.tabs_inbox_outbox)).getTabAt(1).select();
        ListView sent = dashboard.findViewById(R.id.outbox_list);
        // Message 2 is anna's sent message; deleting it from the open view finishes that activity.
        clickRow(sent, 0);
        MessageViewActivity view = (MessageViewActivity) followStartedActivity(dashboard);
        view.findViewById(R.id.img_header_actionbtn).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(view::isFinishing);
        returnResult(dashboard, view);
        assertEquals(new ArrayList<>(), subjects(sent));
        // The sender's deletion is recorded with senderDeleted, and deletedBy stays empty.
        assertTrue(message(2).get("senderDeleted").getAsBoolean());
        assertEquals("[]", message(2).getAsJsonArray("deletedBy").toString());
    }

    /** M4: compose to a chosen recipient and a send list; send needs subject and recipient; back asks. */
    @Test
    public void composesToChosenRecipientsAndASendListAndSends() {
        openMessages("anna", "anna123");
        dashboard.findViewById(R.id.fab).performClick();
        MessageComposeActivity compose = (MessageComposeActivity) followStartedActivity(dashboard);
        View send = compose.findViewById(R.id.img_header_actionbtn);
        // Send stays disabled with no subject, and a subject alone is not enough either.
        assertFalse(send.isEnabled());
        ((EditText) compose.findViewById(R.id.edit_msg_subject)).setText("Nyckelbyte");
        assertFalse(send.isEnabled());

        // Back on an unsent draft asks first; the negative button keeps the compose screen open.
        compose.onBackPressed();
        assertTrue(screenText(compose).contains("Vill du avbryta utan att skicka meddelandet?"));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(compose.isFinishing());

        compose.findViewById(R.id.img_add_recipient).performClick();
        RecipientSelectionActivity picker = (RecipientSelectionActivity) followStartedActivity(compose);
        // Ticked on the contacts tab before searching, so the tick has to outlast the search and
        // the tab change.
        tick(picker, "Ek, Cecilia");
        // A search of the contacts, which hides Cecilia, ends when the other tab is chosen.
        picker.findViewById(R.id.img_header_search).performClick();
        ((EditText) picker.findViewById(R.id.info_text)).setText("Holm");
        // Polled because the search filter runs asynchronously.
        waitUntil(() -> longNames(picker, "mRecipientsUserAdapter").equals(Arrays.asList("Holm, Bertil")));
        ((TabLayout) picker.findViewById(R.id.tabs_user_group)).getTabAt(1).select();
        idle();
        tick(picker, "Grupp: Hemtjänst Norr");
        picker.findViewById(R.id.fab_add_recipients).performClick();
        returnResult(compose, picker);
        // The send list "Hemtjänst Norr" is added as its members, after the contact chosen first.
        assertEquals(Arrays.asList("Ek, Cecilia", "Lindqvist, Anna", "Holm, Bertil"), tokens(compose));
        assertTrue(send.isEnabled());

        ((EditText) compose.findViewById(R.id.edit_msg_content)).setText("Nya nycklar finns på kontoret.");
        send.performClick();
        waitUntil(compose::isFinishing);
        // The stub store gives the new message id 6.
        JsonObject saved = message(6);
        assertEquals("anna", saved.get("from").getAsString());
        // anna sends to herself through the send list, so she is one of the three recipients.
        assertEquals(Arrays.asList("anna", "bertil", "cecilia"), recipients(saved));
        assertEquals("Nya nycklar finns på kontoret.", saved.get("text").getAsString());

        pullToRefresh();
        ListView inbox = dashboard.findViewById(R.id.inbox_list);
        waitUntil(() -> subjects(inbox).contains("Nyckelbyte"));
        // The copy anna sent to herself is a new unread message, taking the badge from "1" to "2".
        assertEquals("2", badge());
        assertEquals("Nyckelbyte", subjects(dashboard.findViewById(R.id.outbox_list)).get(0));
    }

    /** M4: composed one after another, the picker lists each person and each send list once. */
    @Test
    public void thePickerListsEachPersonAndSendListOnceHoweverOftenOneComposes() {
        openMessages("anna", "anna123");
        // The first two rounds close the picker and compose without sending; the third sends, so
        // any list that grew across rounds would fail the asserts above.
        for (int time = 1; time <= 3; time++) {
            dashboard.findViewById(R.id.fab).performClick();
            MessageComposeActivity compose = (MessageComposeActivity) followStartedActivity(dashboard);
            compose.findViewById(R.id.img_add_recipient).performClick();
            RecipientSelectionActivity picker = (RecipientSelectionActivity) followStartedActivity(compose);
            assertEquals(Arrays.asList("Ek, Cecilia", "Holm, Bertil", "Lindqvist, Anna"), longNames(picker, "mRecipientsUserAdapter"));
            assertEquals(Arrays.asList("Hemtjänst Norr"), longNames(picker, "mRecipientsGroupAdapter"));
            if (time < 3) {
                picker.finish();
                compose.finish();
                continue;
            }
            ((TabLayout) picker.findViewById(R.id.tabs_user_group)).getTabAt(1).select();
            idle();
            // Only the send list is ticked, so the recipients are its two members.
            tick(picker, "Grupp: Hemtjänst Norr");
            picker.findViewById(R.id.fab_add_recipients).performClick();
            returnResult(compose, picker);
            ((EditText) compose.findViewById(R.id.edit_msg_subject)).setText("Möte");
            compose.findViewById(R.id.img_header_actionbtn).performClick();
            waitUntil(compose::isFinishing);
            // Message 6 is the only one sent in this test, on the third round.
            assertEquals(Arrays.asList("anna", "bertil"), recipients(message(6)));
        }
    }

    /** M4: reply, forward and reply all prefill subject, recipients and the quoted message. */
    @Test
    public void repliesRepliesToAllAndForwardsWithTheirPrefixes() {
        openMessages("anna", "anna123");
        // Row 2 is "Bilen på service" from Bertil Holm.
        clickRow(dashboard.findViewById(R.id.inbox_list), 2);
        MessageViewActivity view = (MessageViewActivity) followStartedActivity(dashboard);

        view.findViewById(R.id.layout_reply).performClick();
        MessageComposeActivity reply = (MessageComposeActivity) followStartedActivity(view);
        // A reply prefixes "SV: ", goes to the sender and quotes the message with \r\n line
        // breaks.
        assertEquals("SV: Bilen på service", subject(reply));
        assertEquals(Arrays.asList("Holm, Bertil"), tokens(reply));
        String content = ((EditText) reply.findViewById(R.id.edit_msg_content)).getText().toString();
        assertTrue(content, content.contains("Från: Bertil Holm\r\nÄmne: Bilen på service\r\n\r\nBil 2 står på service hela onsdagen."));

        view.findViewById(R.id.layout_forward).performClick();
        MessageComposeActivity forward = (MessageComposeActivity) followStartedActivity(view);
        // A forward prefixes "VB: " and starts with no recipients.
        assertEquals("VB: Bilen på service", subject(forward));
        assertEquals(new ArrayList<>(), tokens(forward));
        // The positive answer discards the draft, so the forward finishes without sending.
        forward.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(forward.isFinishing());

        view.findViewById(R.id.layout_reply_all).performClick();
        MessageComposeActivity replyAll = (MessageComposeActivity) followStartedActivity(view);
        assertEquals("SV: Bilen på service", subject(replyAll));
        // Reply all adds the message's other recipient after the sender, but not anna herself.
        assertEquals(Arrays.asList("Holm, Bertil", "Ek, Cecilia"), tokens(replyAll));
        replyAll.findViewById(R.id.img_header_actionbtn).performClick();
        waitUntil(replyAll::isFinishing);
        assertEquals("SV: Bilen på service", message(6).get("subject").getAsString());
        // Exactly two stored recipients: anna is not added to her own reply.
        assertEquals(2, message(6).getAsJsonArray("to").size());
        assertTrue(message(6).getAsJsonArray("to").toString().contains("bertil"));
        assertTrue(message(6).getAsJsonArray("to").toString().contains("cecilia"));
    }

    /** M4: a send the server never gets is queued offline and shown unsynced in Sent. */
    @Test
    public void aSendThatFailsGoesIntoTheOfflineQueueAndShowsInSent() {
        openMessages("anna", "anna123");
        clickRow(dashboard.findViewById(R.id.inbox_list), 0);
        MessageViewActivity view = (MessageViewActivity) followStartedActivity(dashboard);
        waitUntil(() -> screenText(view).contains("Nyckeln till Karin Andersson"));
        view.findViewById(R.id.layout_reply).performClick();
        MessageComposeActivity reply = (MessageComposeActivity) followStartedActivity(view);

        // Stopped after the reply opened, so only the send fails.
        server.stop();
        reply.findViewById(R.id.img_header_actionbtn).performClick();
        waitUntil(() -> screenText(reply).contains("Meddelandet är inte skickat"));
        // The failed send becomes exactly one unsynced Meddelande object in the offline queue.
        assertEquals(1, OfflineDataManager.getFilteredUnsyncedObjectsForUser(Constants.Offline.SyncType.Meddelande).size());
        SendMessage queued = OfflineDataManager.getFilteredUnsyncedObjectsForUser(Constants.Offline.SyncType.Meddelande)
                .get(0).getObjectToSync(SendMessage.class);
        assertEquals("SV: Nyckel till Storgatan 5", queued.getSubject());
        // The queued request keeps its recipients as id strings, here a single one.
        assertEquals(Arrays.asList("2002"), Arrays.asList(queued.getRecipients()));
        // Confirming the "not sent" dialog closes the reply.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(reply.isFinishing());

        ((TabLayout) dashboard.findViewById(R.id.tabs_inbox_outbox)).getTabAt(1).select();
        ListView sent = dashboard.findViewById(R.id.outbox_list);
        // The queued reply shows at the top of Sent without the server.
        assertEquals("SV: Nyckel till Storgatan 5", subjects(sent).get(0));
    }

    /** M2, M3 without the server: the connection alert, and nothing read or deleted. */
    @Test
    public void withoutTheServerAMessageNeitherOpensNorIsDeleted() {
        openMessages("anna", "anna123");
        ListView inbox = dashboard.findViewById(R.id.inbox_list);
        // Stopped after the inbox has loaded, so only opening and deleting meet no server.
        server.stop();
        clickRow(inbox, 0);
        MessageViewActivity view = (MessageViewActivity) followStartedActivity(dashboard);
        waitUntil(() -> screenText(view).contains("Kontrollera din anslutning och försök igen."));
        assertFalse(screenText(view).contains("Nyckeln till Karin Andersson"));
        answer(DialogInterface.BUTTON_POSITIVE);
        view.onBackPressed();
        returnResult(dashboard, view);
        // The failed open does not mark the message read, so the badge stays "1".
        assertEquals("1", badge());

        swipeOpenAndTap(inbox, 0, "Ta bort");
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> screenText(dashboard).contains("Kontrollera din anslutning och försök igen."));
        // The failed delete leaves all three rows.
        assertEquals(3, subjects(inbox).size());
    }

    /** Logs in, taps the Meddelande tab and waits for the Inbox. */
    private void openMessages(String user, String password) {
        dashboard = AppDriver.startAndLogIn(server, user, password);
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(1).select();
        AppDriver.advance(Duration.ofMillis(200));
        // The inbox view may not exist yet, hence the null check before its subjects are read.
        waitUntil(() -> dashboard.findViewById(R.id.inbox_list) != null
                && !subjects(dashboard.findViewById(R.id.inbox_list)).isEmpty());
        // If several are present, the last MeddelandeFragment found is kept.
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeddelandeFragment) {
                messages = (MeddelandeFragment) fragment;
            }
        }
    }

    /**
     * Pulls the shown list down from its top until the spinner shows. Robolectric runs the
     * spinner's animation but never calls the view's onAnimationEnd, where the layout calls its
     * refresh listener, so the fragment's listener is called here.
     */
    private void pullToRefresh() {
        SwipeRefreshLayout layout = dashboard.findViewById(R.id.swipe_refresh_layout);
        // Pulling down the middle of the layout, starting 20 px from its top.
        float x = layout.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 20, 0));
        // Twenty moves of 20 px drag from y 20 to 420, 400 px in all; the assert below checks that
        // this was enough to show the spinner.
        for (int dy = 20; dy <= 400; dy += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + dy, MotionEvent.ACTION_MOVE, x, 20 + dy, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 420, MotionEvent.ACTION_UP, x, 420, 0));
        assertTrue(layout.isRefreshing());
        messages.onRefresh();
    }

    /** The Meddelande tab's unread badge, "" while hidden. */
    private String badge() {
        TabLayout tabs = dashboard.findViewById(R.id.tabs);
        TextView badge = tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_badge);
        // Hidden counts as "", so a zero-unread state compares as an empty string.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static View row(ListView list, int position) {
        // A new row is built from the adapter with no view to reuse, so it reflects the current
        // data even when the list has not laid its children out.
        return list.getAdapter().getView(position, null, list);
    }

    /** The subject line of every message row the list shows (not the footer). */
    private static List<String> subjects(ListView list) {
        List<String> subjects = new ArrayList<>();
        // The adapter is checked on each pass, so a list without one gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            TextView subject = row(list, i).findViewById(R.id.txt_subject);
            if (subject != null) {
                subjects.add(subject.getText().toString());
            }
        }
        return subjects;
    }

    private static void clickRow(ListView list, int position) {
        // Idling lets the click's posted work, such as starting an activity or loading a page, run
        // before the caller checks.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Ticks the recipient or send list with this name in the picker's shown tab. */
    private static void tick(Activity picker, String name) {
        ((View) find(picker.getWindow().getDecorView(), name).getParent())
                .findViewById(R.id.checkbox_selected_recipient).performClick();
    }

    /** Hands the finished activity's result to the one that started it. */
    private static void returnResult(Activity parent, Activity child) {
        // The child must have finished, or it has no result to return yet.
        assertTrue(child.isFinishing());
        // Robolectric matches the pending request by the intent the child was started with.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** What the picker's contacts or send lists adapter lists, by long name. */
    private static List<String> longNames(Activity picker, String adapterField) {
        // Reads the picker's private adapter field by name, so renaming that field breaks these
        // tests.
        Adapter adapter = ReflectionHelpers.getField(picker, adapterField);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((MessageRecipient) adapter.getItem(i)).getLongName());
        }
        return names;
    }

    private static String subject(Activity compose) {
        return ((EditText) compose.findViewById(R.id.edit_msg_subject)).getText().toString();
    }

    private static List<String> tokens(Activity compose) {
        List<String> names = new ArrayList<>();
        for (MessageRecipient recipient : ((RecipientsCompletionView) compose.findViewById(R.id.recipient_view)).getObjects()) {
            names.add(recipient.getLongName());
        }
        return names;
    }

    /** The user names a stored message went to, sorted. */
    private static List<String> recipients(JsonObject message) {
        List<String> to = new ArrayList<>();
        message.getAsJsonArray("to").forEach(name -> to.add(name.getAsString()));
        // Sorted in natural order so comparisons ignore the order the app sent them in.
        to.sort(null);
        return to;
    }

    private JsonObject message(int id) {
        // The store is searched with the id as a string.
        JsonObject message = server.store().find("messages", "id", String.valueOf(id));
        assertTrue("no message " + id, message != null);
        return message;
    }
}
