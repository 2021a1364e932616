/*
 * Tests the reminder list opened from the Signering tab's header action and the choice of units
 * opened from that list's header action. openReminders logs in, waits for today's notification
 * list, selects tab 3 and taps through to the list; shownSettings waits until the unit list has
 * its four rows. assertReminders works out from the stub store which tasks should be listed and
 * compares them with the header count, the adapter count and the row text. ticks and unit read and
 * toggle the check boxes row by row. The test saves a choice, checks what the server stored and
 * that the list follows it, then leaves a later change unsaved.
 */
package com.taldavel.treserva.modules.signeringslista;

import static com.taldavel.treserva.AppDriver.answer;
import static com.taldavel.treserva.AppDriver.screenText;
import static com.taldavel.treserva.AppDriver.settle;
import static com.taldavel.treserva.AppDriver.tap;
import static com.taldavel.treserva.AppDriver.waitUntil;
import static com.taldavel.treserva.modules.signeringslista.NarcoticsDriver.HEADER_ACTION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.notification_settings.NotificationsListFragment;
import com.taldavel.treserva.modules.signeringslista.notification_settings.SettingsFragment;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SigneringsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** L8: the reminder list behind the bell and the choice of enheter behind its cog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NotificationTest {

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
    public void theChosenEnheterAreSavedAndDecideTheListAndBackWithChangesAsksFirst() {
        View list = openReminders();
        // Before anything is saved, the reminders cover all three units.
        assertReminders(list, Arrays.asList("E11", "E12", "E21"));

        tap(list, HEADER_ACTION);
        View settings = shownSettings();
        assertEquals("Alla enheter\nHemtjänst Norr grupp 1\nHemtjänst Norr grupp 2\nAvdelning Lärkan", screenText(settings.findViewById(R.id.enhet_list)));
        // The first row, Alla enheter, and every unit start ticked, and save is disabled until
        // something changes.
        assertEquals(Arrays.asList(true, true, true, true), ticks(settings));
        assertFalse(settings.findViewById(HEADER_ACTION).isEnabled());

        // Unticking one unit also unticks Alla enheter, giving false, true, false, true in row
        // order.
        unit(settings, "Hemtjänst Norr grupp 2").performClick();
        AppDriver.idle();
        assertEquals(Arrays.asList(false, true, false, true), ticks(settings));
        assertTrue(settings.findViewById(HEADER_ACTION).isEnabled());
        // Going back with an unsaved change asks first. Answering negative stays on the settings.
        tap(settings, R.id.goback_icon);
        assertTrue(screenText(dashboard).contains("Dina ändringar är inte sparade. Vill du lämna sidan?"));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(settings.isShown());

        tap(settings, HEADER_ACTION);
        waitUntil(() -> screenText(dashboard).contains("Enheter sparad."));
        JsonObject saved = server.store().find("notificationSettings", "userName", "anna");
        // The stored ids are the units still ticked, in list order, without the Alla enheter row.
        assertEquals("[\"E11\",\"E21\"]", saved.get("enhetIds").toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        settle();
        // Confirming the save returns to the list, which reloads. The wait also lets the loader
        // finish so that the rows are the new ones.
        waitUntil(() -> list.isShown() && list.findViewById(R.id.layout_loader).getVisibility() != View.VISIBLE);
        assertReminders(list, Arrays.asList("E11", "E21"));

        // the next load marks the saved enheter; leaving with a change unsaved keeps them
        tap(list, HEADER_ACTION);
        View again = shownSettings();
        // Reopening shows the saved choice rather than the all-ticked default.
        assertEquals(Arrays.asList(false, true, false, true), ticks(again));
        unit(again, "Avdelning Lärkan").performClick();
        AppDriver.idle();
        tap(again, R.id.goback_icon);
        // Answering positive to the unsaved-changes question leaves without saving, so the stored
        // ids stay the same.
        answer(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertTrue(list.isShown());
        assertEquals("[\"E11\",\"E21\"]", saved.get("enhetIds").toString());
    }

    /** From the app's start: the Signering tab's bell, once today's reminders are in. */
    private View openReminders() {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // Today's notification list must be in before the bell is used, or the reminder list could
        // open empty.
        waitUntil(() -> TreservaApplication.getCurrentUser().getTodaysNotificationList() != null);
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(3).select();
        // Advances the clock so the selected tab has its page before shown() looks for the
        // fragment.
        AppDriver.advance(Duration.ofMillis(200));
        tap(NarcoticsDriver.shown(dashboard, SigneringsFragment.class).getView(), HEADER_ACTION);
        return NarcoticsDriver.shown(dashboard, NotificationsListFragment.class).getView();
    }

    private View shownSettings() {
        View settings = NarcoticsDriver.shown(dashboard, SettingsFragment.class).getView();
        ListView units = settings.findViewById(R.id.enhet_list);
        // Four rows are the Alla enheter row plus three units.
        waitUntil(() -> units.getAdapter() != null && units.getChildCount() == 4);
        return settings;
    }

    /** The list shows, newest first, today's unsigned tasks of these enheter whose time has passed. */
    private void assertReminders(View list, List<String> enhetIds) {
        List<String> due = new ArrayList<>();
        for (JsonElement item : server.store().list("tasks")) {
            JsonObject task = item.getAsJsonObject();
            // A task counts as due when it is dated today, is NotSigned, belongs to a chosen unit,
            // and its time plus its allowed variation has passed: 08:00 with 30 minutes is due
            // from 08:30. A task without a date field never matches.
            if (LocalDate.now().toString().equals(task.has("date") ? task.get("date").getAsString() : null)
                    && "NotSigned".equals(task.get("status").getAsString()) && enhetIds.contains(task.get("enhetId").getAsString())
                    && LocalTime.parse(task.get("time").getAsString()).plusMinutes(task.get("variationAllowed").getAsInt()).isBefore(LocalTime.now())) {
                // Builds the row text in the form the list prints it, such as "name, 08:00, +/- 30
                // mins".
                due.add(task.get("arbetsuppgifter").getAsString() + ", " + task.get("time").getAsString() + ", +/- "
                        + task.get("variationAllowed").getAsInt() + " mins");
            }
        }
        ListView rows = list.findViewById(R.id.inbox_list);
        assertEquals("Påminnelser (" + due.size() + ")", ((TextView) list.findViewById(R.id.txt_header)).getText().toString());
        // The adapter count must equal the number of due tasks exactly. After that, each expected
        // row text only has to appear somewhere in the list.
        assertEquals(due.size(), rows.getAdapter().getCount());
        for (String reminder : due) {
            assertTrue(screenText(rows), screenText(rows).contains(reminder));
        }
    }

    /**
     * Reads only the rows the ListView has laid out, in display order; all four are on screen at
     * this test's window size.
     */
    private static List<Boolean> ticks(View settings) {
        ListView units = settings.findViewById(R.id.enhet_list);
        List<Boolean> ticks = new ArrayList<>();
        for (int i = 0; i < units.getChildCount(); i++) {
            ticks.add(((CheckBox) units.getChildAt(i).findViewById(R.id.checkBox)).isChecked());
        }
        return ticks;
    }

    private static View unit(View settings, String name) {
        View text = AppDriver.find(settings.findViewById(R.id.enhet_list), name);
        // The check box is a sibling of the name's text within the same row.
        View checkBox = ((View) text.getParent()).findViewById(R.id.checkBox);
        assertNotNull(checkBox);
        return checkBox;
    }
}
