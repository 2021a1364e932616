/*
 * Checks the reminders the app schedules with AlarmManager after login and what happens when one
 * fires. task() adds unsigned tasks, due today at AHEAD with 30 minutes allowed, to the store
 * before login. After login, the test reads the scheduled alarms through Robolectric's shadow and
 * sorts them by task, using the Response saved in each PendingIntent's bundle. It checks one
 * task's four trigger times, then fires alarms for a task signed meanwhile and for one still
 * unsigned. Only the unsigned task reaches NotificationHelper's present notifications, the tab
 * badge, the Signering page's count and the reminder list.
 */
package com.taldavel.treserva.modules.signeringslista;

import static com.taldavel.treserva.AppDriver.screenText;
import static com.taldavel.treserva.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.notifications.models.Response;
import com.taldavel.treserva.features.notifications.recivers.FutureNotificationReceiver;
import com.taldavel.treserva.features.notifications.utils.NotificationHelper;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.notification_settings.NotificationsListFragment;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SigneringsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** L9: the reminders of today's tasks still ahead, set after login and checked when they fire. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ReminderTest {

    /** Later today (the last minute of the day at the latest); with 30 minutes allowed. */
    private static final LocalTime AHEAD = LocalTime.now().isAfter(LocalTime.of(23, 56))
            ? LocalTime.of(23, 59) : LocalTime.now().plusMinutes(2).truncatedTo(ChronoUnit.MINUTES);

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
    public void anAlarmAsksTheTaskStatusAndPutsAStillUnsignedTaskIntoTheListAndTheBadge() {
        // Both tasks are added before login so that the app schedules their alarms from its first
        // load.
        JsonObject walk = task("A90", "1001", "Kvällspromenad");
        JsonObject shower = task("A91", "1002", "Dusch");
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        waitUntil(() -> TreservaApplication.getCurrentUser().getTodaysNotificationList() != null);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) dashboard.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> walkAlarms = alarmsOf(alarms, "A90");
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : walkAlarms) {
            times.add(alarm.triggerAtTime);
        }
        // Due is AHEAD plus the 30 minutes allowed, in epoch milliseconds in the device's zone.
        // With AHEAD at 14:05, due is 14:35 and the alarms fall at 14:20, 14:35, 14:50 and 15:05.
        long due = LocalDateTime.of(LocalDate.now(), AHEAD).plusMinutes(30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long quarter = Duration.ofMinutes(15).toMillis();
        // There must be exactly these four times: 15 minutes before due, at due, 15 minutes after
        // and 30 minutes after.
        assertTrue(times.toString(), times.containsAll(List.of(due - quarter, due, due + quarter, due + 2 * quarter)) && times.size() == 4);

        // The badge already holds today's earlier reminders, so only the increase is checked.
        int before = NotificationHelper.getInstance().getNotificationCount();
        // The stored object is changed after the alarms are set, so only a status lookup made when
        // the alarm fires can tell that this task is signed.
        shower.addProperty("status", "Signed");
        alarms.fireAlarm(alarmsOf(alarms, "A91").get(0));
        alarms.fireAlarm(walkAlarms.get(0));
        waitUntil(() -> present("A90"));
        // Gives the signed task's lookup time to finish before its absence is asserted; otherwise
        // the check could pass only because the lookup had not yet run.
        AppDriver.advance(Duration.ofMillis(500));
        assertFalse("a signed task is not reminded of", present("A91"));
        // The badge is in the custom view of tab 3, the Signering tab, and it counts exactly one
        // more.
        TextView badge = ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(3).getCustomView().findViewById(R.id.tab_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(before + 1), badge.getText().toString());

        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(3).select();
        AppDriver.advance(Duration.ofMillis(200));
        View signering = NarcoticsDriver.shown(dashboard, SigneringsFragment.class).getView();
        assertEquals(String.valueOf(before + 1), NarcoticsDriver.text(signering, R.id.badge_count));
        AppDriver.tap(signering, NarcoticsDriver.HEADER_ACTION);
        View list = NarcoticsDriver.shown(dashboard, NotificationsListFragment.class).getView();
        String rows = screenText(list.findViewById(R.id.inbox_list));
        // A row shows the person and personnummer, then the unit, then the task name, time and
        // allowed variation.
        assertTrue(rows, rows.contains("Karin Andersson 19380514-2386\nHemtjänst Norr grupp 1\nKvällspromenad, " + AHEAD + ", +/- 30 mins"));
        assertFalse(rows, rows.contains("Dusch"));
    }

    /** An unsigned task of the person in E11 later today, added to the store before login. */
    private JsonObject task(String actionId, String personId, String arbetsuppgifter) {
        JsonObject task = new JsonObject();
        task.addProperty("actionId", actionId);
        // The S and R prefixes give each task its own signing and row ids, derived from its action
        // id.
        task.addProperty("signingId", "S" + actionId);
        task.addProperty("signingRowId", "R" + actionId);
        task.addProperty("personId", personId);
        task.addProperty("enhetId", "E11");
        task.addProperty("date", LocalDate.now().toString());
        task.addProperty("time", AHEAD.toString());
        task.addProperty("variationAllowed", 30);
        task.addProperty("benamning", "Omvårdnad");
        task.addProperty("arbetsuppgifter", arbetsuppgifter);
        task.addProperty("status", "NotSigned");
        // The object is added to the stored list itself, so later changes to the returned object
        // change the task the server reports.
        server.store().list("tasks").add(task);
        return task;
    }

    /** The scheduled alarms whose reminder is of this task. */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarmsOf(ShadowAlarmManager alarms, String actionId) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each scheduled alarm's saved intent carries the reminder in a bundle extra. The
            // task's action id is read from it.
            Response reminder = (Response) shadowOf(alarm.operation).getSavedIntent()
                    .getBundleExtra(FutureNotificationReceiver.NOTIFICATION_BUNDLE).getSerializable(FutureNotificationReceiver.NOTIFICATION);
            if (reminder.getActionID().equals(actionId)) {
                found.add(alarm);
            }
        }
        return found;
    }

    private static boolean present(String actionId) {
        // Reminders that have fired and been kept as present, which the badge count follows.
        for (Response reminder : NotificationHelper.getInstance().getPresentNotifications()) {
            if (reminder.getActionID().equals(actionId)) {
                return true;
            }
        }
        return false;
    }
}
