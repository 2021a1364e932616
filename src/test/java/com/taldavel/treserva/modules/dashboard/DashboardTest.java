/*
 * Checks the dashboard after login against the stub server: which bottom tabs each user gets, how
 * Start tiles switch tabs or open screens, how the Signering and unread badges follow data and
 * broadcasts, and that each help entry loads its asset page. Each test starts its own server in
 * setUp and stops it in tearDown. Helpers read tab titles and badges from each tab's custom view
 * and the shown fragment from the container.
 */
package com.taldavel.treserva.modules.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.delegering.fragments.DelegationOverviewFragment;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SigneringsFragment;
import com.taldavel.treserva.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/** S5 and S6: the dashboard's tabs, Start tiles and badges, and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Fresh per test, so sessions and stored data do not carry over.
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
    public void showsTheTabsTheUsersFlagsAllow() {
        FunctionMenuActivity anna = AppDriver.startAndLogIn(server, "anna", "anna123");
        // The order of the list is the tab order, so an index into this list is a tab position for
        // anna.
        assertEquals(Arrays.asList("Start", "Meddelande", "Utförande", "Signering", "Scanning"), tabTitles(anna));
        // anna's dashboard is closed before bertil logs in from a new app start.
        anna.finish();

        // the server URL is kept from the first login
        FunctionMenuActivity bertil = AppDriver.logIn(AppDriver.startApp(), "bertil", "bertil123");
        // bertil's flags leave out Meddelande and Scanning, so his list is three long.
        assertEquals(Arrays.asList("Start", "Utförande", "Signering"), tabTitles(bertil));
    }

    @Test
    public void startTilesSwitchTabsAndOpenDelegation() {
        // cecilia's tabs: Start, Meddelande, Signering
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "cecilia", "cecilia123");
        dashboard.findViewById(R.id.tile_signering).performClick();
        AppDriver.idle();
        // For cecilia Signering is third, so the tile selects position 2; for anna the same tab is
        // at position 3.
        assertEquals(2, dashboard.bottomTabBar.getSelectedTabPosition());
        assertTrue(currentFragment(dashboard) instanceof SigneringsFragment);

        dashboard.bottomTabBar.getTabAt(0).select();
        AppDriver.idle();
        assertTrue(currentFragment(dashboard) instanceof StartFragment);
        // delegation has no tab: its tile opens the overview on top of Start
        dashboard.findViewById(R.id.tile_delegering).performClick();
        AppDriver.idle();
        // The Start tab stays selected while the overview covers it.
        assertEquals(0, dashboard.bottomTabBar.getSelectedTabPosition());
        assertTrue(currentFragment(dashboard) instanceof DelegationOverviewFragment);
    }

    @Test
    public void badgesFollowTheirBroadcasts() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // The badge count rests on today's notification list, so the test waits until it is
        // loaded.
        AppDriver.waitUntil(() -> TreservaApplication.getCurrentUser().getTodaysNotificationList() != null);
        // the reminders due by now: today's unsigned tasks in anna's enheter past their time
        long due = 0;
        // Counts due reminders from the stub store: a task counts when its date is today, its
        // status is NotSigned and its time plus variationAllowed minutes is before now, e.g. 08:00
        // with 30 allowed counts only from 08:30.
        for (JsonElement item : server.store().list("tasks")) {
            JsonObject task = item.getAsJsonObject();
            due += LocalDate.now().toString().equals(Store.str(task, "date"))
                    && "NotSigned".equals(Store.str(task, "status"))
                    && LocalTime.parse(Store.str(task, "time")).plusMinutes(task.get("variationAllowed").getAsInt())
                    .isBefore(LocalTime.now()) ? 1 : 0;
        }
        // Position 3 is Signering in anna's tab order checked above.
        TextView signeringBadge = badge(dashboard, 3);
        // With nothing due the badge is INVISIBLE, not GONE; the text is checked only when it is
        // shown.
        assertEquals(due > 0 ? View.VISIBLE : View.INVISIBLE, signeringBadge.getVisibility());
        if (due > 0) {
            assertEquals(String.valueOf(due), signeringBadge.getText().toString());
        }

        // anna opens Meddelande: the inbox counts her one unread message
        TextView unreadBadge = badge(dashboard, 1);
        // The unread badge stays hidden until Meddelande is opened.
        assertEquals(View.INVISIBLE, unreadBadge.getVisibility());
        dashboard.findViewById(R.id.tile_meddelande).performClick();
        // The count arrives after the inbox loads, so the test waits for the badge to appear.
        AppDriver.waitUntil(() -> unreadBadge.getVisibility() == View.VISIBLE);
        assertEquals("1", unreadBadge.getText().toString());
        // A broadcast carrying "0" unread hides the badge again.
        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.unreadmessages", "0");
        AppDriver.idle();
        assertEquals(View.INVISIBLE, unreadBadge.getVisibility());
    }

    @Test
    public void eachHelpPageOpensFromTheStartScreenAndShowsItsAsset() throws Exception {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // entries and pages are parallel arrays: the entry at index i must open the page at index
        // i.
        int[] entries = {R.id.help_entry_meddelande, R.id.help_entry_utforande, R.id.help_entry_sok_dokumentation,
                R.id.help_entry_signering, R.id.help_entry_avvikelse, R.id.help_entry_skanna, R.id.help_entry_delegate};
        String[] pages = {"help_meddelande.htm", "help_utforande.htm", "help_sok_dokumentation.htm",
                "help_signering.htm", "help_avvikelse.htm", "help_skanna_multiple.htm", "help_delegate.htm"};
        for (int i = 0; i < entries.length; i++) {
            dashboard.findViewById(entries[i]).performClick();
            AppDriver.idle();
            Fragment help = currentFragment(dashboard);
            assertTrue(help instanceof HelpFragment);
            assertTrue(AppDriver.screenText(help.getView()).contains("Hjälp"));
            WebView webView = help.getView().findViewById(R.id.webview_help);
            // The shadow records the last URL loaded, which must be the asset file for this entry.
            assertEquals("file:///android_asset/" + pages[i], shadowOf(webView).getLastLoadedUrl());
            // try-with-resources closes the asset stream; available() above zero shows the file
            // exists and is not empty.
            try (InputStream page = dashboard.getAssets().open(pages[i])) {
                assertTrue(page.available() > 0);
            }
            // Going back returns to Start, where the next entry is looked up, so each help page
            // must lead back to Start.
            help.getView().findViewById(R.id.goback_icon).performClick();
            AppDriver.idle();
            assertTrue(currentFragment(dashboard) instanceof StartFragment);
        }
    }

    /**
     * Reads the title text from each tab's custom view, in tab order.
     */
    private static List<String> tabTitles(FunctionMenuActivity dashboard) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < dashboard.bottomTabBar.getTabCount(); i++) {
            View tab = dashboard.bottomTabBar.getTabAt(i).getCustomView();
            titles.add(((TextView) tab.findViewById(R.id.tab_text)).getText().toString());
        }
        return titles;
    }

    private static TextView badge(FunctionMenuActivity dashboard, int position) {
        // The badge lives in the tab's custom view, found by its id.
        return dashboard.bottomTabBar.getTabAt(position).getCustomView().findViewById(R.id.tab_badge);
    }

    private static Fragment currentFragment(FunctionMenuActivity dashboard) {
        // The fragment currently shown in the dashboard's container.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
