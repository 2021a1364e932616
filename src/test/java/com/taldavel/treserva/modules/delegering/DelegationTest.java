/*
 * Drives the delegation list and a single delegation's screen against a stub server, logged in as
 * "anna", using the DelegationScreens helpers to open screens and read card columns. Each test
 * gets a fresh server and dashboard in setUp, and tearDown stops the server. Dialogs are handled
 * by `answer`, which first checks the dialog's text against a string resource and then presses a
 * button. Server-side effects are checked by looking up a delegation by its "nr" in the stub
 * store. Some tests change that store directly so the app sees data it did not write.
 */
package com.taldavel.treserva.modules.delegering;

import static com.taldavel.treserva.AppDriver.swipe;
import static com.taldavel.treserva.modules.delegering.DelegationScreens.column;
import static com.taldavel.treserva.modules.delegering.DelegationScreens.message;
import static com.taldavel.treserva.modules.delegering.DelegationScreens.openDelegation;
import static com.taldavel.treserva.modules.delegering.DelegationScreens.openOverview;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.viewpdf.ViewPdfActivity;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.delegering.fragments.DelegationOverviewFragment;
import com.taldavel.treserva.modules.delegering.fragments.DelegationSigningFragment;
import com.taldavel.treserva.modules.meddelande.MessageComposeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

/**
 * D1: the user's delegations, sorted, opened, their PDF, and accepting one by swiping. A tall
 * screen lays out every card of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DelegationTest {

    /**
     * Started anew before each test and stopped after it; tests read and edit its store directly.
     */
    private StubServer server;
    private FunctionMenuActivity dashboard;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
        // The dashboard after logging in, which every test starts from.
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheUsersDelegationsAndSortsThemByTheMenusThreeOrders() {
        // `openOverview` returns only once exactly three cards are laid out, so the asserts below
        // see the whole list.
        DelegationOverviewFragment overview = openOverview(dashboard, 3);
        String title = ((Toolbar) overview.getView().findViewById(R.id.internal_overview_toolbar)).getTitle().toString();
        // The title carries the card count in parentheses, followed by a trailing space.
        assertEquals(dashboard.getString(R.string.delegate) + " (3) ", title);
        // The order before any sort button is used: created 31, 400 and 5 days ago, which is not
        // sorted by creation date.
        assertEquals(Arrays.asList(day(-31), day(-400), day(-5)), column(overview, R.id.layout_skapad));

        View sortBar = overview.getView().findViewById(R.id.sorting_layout);
        // The sort bar stays hidden until the toolbar's search item is used.
        assertFalse(sortBar.isShown());
        ((Toolbar) overview.getView().findViewById(R.id.internal_overview_toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        // Runs the clock one second before the bar counts as shown.
        AppDriver.advance(Duration.ofSeconds(1));
        assertTrue(sortBar.isShown());

        // The first tap sorts by creation date ascending, from 400 days ago to 5 days ago. The
        // second tap reverses the order.
        tap(overview, R.id.btn_skapad_sort);
        assertEquals(Arrays.asList(day(-400), day(-31), day(-5)), column(overview, R.id.layout_skapad));
        tap(overview, R.id.btn_skapad_sort);
        assertEquals(Arrays.asList(day(-5), day(-31), day(-400)), column(overview, R.id.layout_skapad));
        tap(overview, R.id.btn_from_sort);
        // Sorting by from-date uses the first tap's ascending order on a different column.
        assertEquals(Arrays.asList(day(-365), day(-40), day(-30)), column(overview, R.id.layout_fromdate));
        tap(overview, R.id.btn_acceptera_sort);
        // By accepted state, the first tap puts "Nej" before "Ja" and the second tap puts "Ja"
        // first.
        assertEquals(Arrays.asList("Nej", "Nej", "Ja"), column(overview, R.id.layout_acceptera));
        tap(overview, R.id.btn_acceptera_sort);
        assertEquals(Arrays.asList("Ja", "Nej", "Nej"), column(overview, R.id.layout_acceptera));
    }

    @Test
    public void opensADelegationShowsItsPdfAndAcceptsItBySwiping() {
        DelegationOverviewFragment overview = openOverview(dashboard, 3);
        // Card 0 in the unsorted order is delegation D-101, as the PDF intent's "delegnr" extra
        // shows.
        DelegationSigningFragment signing = openDelegation(dashboard, overview, 0);
        String screen = AppDriver.screenText(signing.getView());
        assertTrue(screen, screen.contains("Anna Lindqvist") && screen.contains("Eva Sjöström")
                && screen.contains("Hemtjänst Norr grupp 1") && screen.contains("Karin Andersson,Olof Svensson")
                && screen.contains("Överlämna läkemedel") && screen.contains("Insulin"));

        // Tapping the PDF row starts ViewPdfActivity; Robolectric records the intent instead of
        // running the activity.
        row(signing, R.id.pdf_click).performClick();
        Intent pdf = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ViewPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("D-101", pdf.getStringExtra("delegnr"));

        // A right swipe on the signing button asks for confirmation before anything is sent.
        swipe(row(signing, R.id.my_swipe_button_right), true);
        answer(R.string.msg_delegation_signing_condifmration, DialogInterface.BUTTON_POSITIVE);
        // `message()` is null until a dialog with a message is up, hence the null check before
        // `equals`.
        AppDriver.waitUntil(() -> message() != null
                && message().equals(dashboard.getString(R.string.message_confirmation_meddelande)));
        JsonObject stored = server.store().find("delegations", "nr", "D-101");
        assertTrue(Store.bool(stored, "accepted"));
        assertEquals("anna", Store.str(stored, "acceptedBy"));
        // The stored accept date is today's date in ISO form, as LocalDate.toString gives it.
        assertEquals(LocalDate.now().toString(), Store.str(stored, "acceptedDate"));

        // Confirming the success message starts message composing, with a subject naming the
        // signer's title and full name.
        answer(R.string.message_confirmation_meddelande, DialogInterface.BUTTON_POSITIVE);
        Intent compose = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MessageComposeActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals("Delegering är signerad av Undersköterska Anna Lindqvist", compose.getStringExtra("message_subject"));
        // Waits until the list is back and holds all three cards again.
        AppDriver.waitUntil(() -> overview.isVisible() && column(overview, R.id.layout_acceptera).size() == 3);
        // D-101 now reads "Ja" alongside the card that was already accepted.
        assertEquals(Arrays.asList("Ja", "Ja", "Nej"), column(overview, R.id.layout_acceptera));
    }

    @Test
    public void anAcceptedDelegationShowsWhoAcceptedItAndCanNotBeSwiped() {
        // Card 1 is the delegation that is already accepted.
        DelegationSigningFragment signing = openDelegation(dashboard, openOverview(dashboard, 3), 1);
        TextView button = (TextView) row(signing, R.id.my_swipe_button_right);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString(), button.getText().toString().contains("Anna Lindqvist"));
        // Swiping the disabled button must not raise a confirmation dialog.
        swipe(button, true);
        assertNull(AppDriver.latestDialog());
    }

    @Test
    public void aSigningTheServerRefusesShowsTheFailureAndGoesBackToTheList() {
        DelegationOverviewFragment overview = openOverview(dashboard, 3);
        // Card 2 is D-104, which the next step marks as accepted in the store behind the app's
        // back.
        DelegationSigningFragment signing = openDelegation(dashboard, overview, 2);
        // Meanwhile the delegation is accepted elsewhere.
        server.store().find("delegations", "nr", "D-104").addProperty("accepted", true);
        swipe(row(signing, R.id.my_swipe_button_right), true);
        answer(R.string.msg_delegation_signing_condifmration, DialogInterface.BUTTON_POSITIVE);
        // Putting the resource first in `equals` keeps the check false rather than throwing while
        // no message is shown.
        AppDriver.waitUntil(() -> dashboard.getString(R.string.err_msg_signing_failed).equals(message()));
        // No "acceptedBy" was written, so the server refused the signing.
        assertFalse(server.store().find("delegations", "nr", "D-104").has("acceptedBy"));
        answer(R.string.err_msg_signing_failed, DialogInterface.BUTTON_POSITIVE);
        AppDriver.idle();
        // Dismissing the failure returns to the list.
        assertTrue(overview.isVisible());
    }

    private static void tap(DelegationOverviewFragment overview, int buttonId) {
        // Clicks, then lets the main looper settle so the re-sorted list is laid out before it is
        // read.
        overview.getView().findViewById(buttonId).performClick();
        AppDriver.idle();
    }

    private static View row(DelegationSigningFragment signing, int viewId) {
        View view = signing.getView().findViewById(viewId);
        // Fails at the missing view rather than with a later NullPointerException.
        assertNotNull(view);
        return view;
    }

    private void answer(int messageId, int button) {
        // Checking the message first makes sure the button pressed belongs to the expected dialog.
        assertEquals(dashboard.getString(messageId), message());
        ((AlertDialog) AppDriver.latestDialog()).getButton(button).performClick();
        AppDriver.idle();
    }

    private static String day(int offset) {
        // ISO date of today shifted by the offset; for example, -5 gives the date five days ago,
        // matching the card texts.
        return LocalDate.now().plusDays(offset).toString();
    }
}
