/*
 * Checks how the app handles a push message. Each test starts a fresh StubServer, turns the ringer
 * on, records every MediaPlayer created and counts the local "newmessagereceived" broadcasts. The
 * first test logs in, puts a new message into the server's store and delivers a push, then expects
 * sound, a 500 ms vibration and a reloaded inbox. The second test logs out first and expects none
 * of these. push() gives the message to the app's messaging service the way the platform would.
 */
package com.taldavel.treserva.features.notifications;

import static com.taldavel.treserva.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.notifications.fcm.DeleteTokenService;
import com.taldavel.treserva.features.notifications.fcm.FcmMessagingService;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.login.LoginActivity;
import com.taldavel.treserva.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** S12: a push message plays the notification sound, vibrates and reloads the inbox. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private StubServer server;
    /** Every media player created, so the notification sound can be seen playing. */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Counts the broadcasts the app sends for a new message; the logout test expects it to stay at
     * 0.
     */
    private int broadcasts;
    private final BroadcastReceiver newMessages = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts++;
        }
    };

    @Before
    public void setUp() {
        server = AppDriver.startServer();
        // a phone whose ringer is on
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Gives every data source an empty media info, so ShadowMediaPlayer accepts whatever sound
        // URI the app sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The list starts empty in each test, so in the first test players.get(0) is the first
        // player the push created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Listens on the same local broadcast manager the app uses.
        Utils.getLocalBroadcastMananger().registerReceiver(newMessages,
                new IntentFilter("com.taldavel.treserva.broadcast.newmessagereceived"));
    }

    @After
    public void tearDown() {
        // Unregisters this instance's receiver so it does not stay registered after the test.
        Utils.getLocalBroadcastMananger().unregisterReceiver(newMessages);
        server.stop();
    }

    @Test
    public void aPushWhileLoggedInSoundsVibratesAndReloadsTheInbox() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(1).select();
        // Gives the tab switch a moment on the looper before the inbox is polled.
        AppDriver.advance(Duration.ofMillis(200));
        // Waits for a message the server already had before adding the new one, so "Ny nyckelkod"
        // can only appear later through the reload the push starts.
        waitUntil(() -> subjects(dashboard).contains("Nyckel till Storgatan 5"));
        // The new message is addressed to anna and dated today at 23:59; the test expects it at
        // the top of the inbox.
        server.store().list("messages").add(JsonParser.parseString("{\"id\": 9, \"from\": \"cecilia\", \"to\": [\"anna\"],"
                + " \"subject\": \"Ny nyckelkod\", \"text\": \"Koden är ändrad.\", \"date\": \"" + LocalDate.now() + "\", \"time\": \"23:59\","
                + " \"replyRequired\": false, \"readBy\": [], \"deletedBy\": []}"));

        push();
        MediaPlayer sound = players.get(0);
        assertTrue(sound.isPlaying());
        // The sound must be the system's default notification URI, wrapped as a Robolectric
        // DataSource so it can be compared.
        assertEquals(DataSource.toDataSource(Settings.System.DEFAULT_NOTIFICATION_URI.toString()), shadowOf(sound).getDataSource());
        assertTrue(shadowOf(vibrator()).isVibrating());
        assertEquals(500, shadowOf(vibrator()).getMilliseconds());
        waitUntil(() -> subjects(dashboard).contains("Ny nyckelkod"));
        assertEquals("Ny nyckelkod", subjects(dashboard).get(0));
    }

    @Test
    public void aPushAfterLogoutIsIgnored() {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // Going back from the dashboard shows a confirmation dialog; pressing its positive button
        // logs out.
        dashboard.onBackPressed();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(dashboard.getApplication()).peekNextStartedActivity() != null);
        assertTrue(AppDriver.followStartedActivity(dashboard) instanceof LoginActivity);
        // the app gives up its push token
        assertEquals(DeleteTokenService.class.getName(),
                shadowOf(dashboard.getApplication()).getNextStartedService().getComponent().getClassName());

        // The push reaches the service just as in the first test, but with no user logged in.
        push();
        assertTrue(players.isEmpty());
        assertFalse(shadowOf(vibrator()).isVibrating());
        assertEquals(0, broadcasts);
    }

    /** Hands a message to the app's messaging service as the platform does when one arrives. */
    private static void push() {
        // create() runs the service's lifecycle before the message is handed over.
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "meddelande").build());
        // Runs anything the service posted to the main looper so the checks see its effects.
        AppDriver.idle();
    }

    private static Vibrator vibrator() {
        return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private static List<String> subjects(FunctionMenuActivity dashboard) {
        List<String> subjects = new ArrayList<>();
        ListView inbox = dashboard.findViewById(R.id.inbox_list);
        // Returns an empty list while the inbox or its adapter is missing, so waitUntil keeps
        // polling instead of failing.
        for (int i = 0; inbox != null && inbox.getAdapter() != null && i < inbox.getAdapter().getCount(); i++) {
            // Each row is built from the adapter, not read from the list's children, so rows
            // outside the laid-out area are counted too.
            TextView subject = inbox.getAdapter().getView(i, null, inbox).findViewById(R.id.txt_subject);
            if (subject != null) {
                subjects.add(subject.getText().toString());
            }
        }
        return subjects;
    }
}
