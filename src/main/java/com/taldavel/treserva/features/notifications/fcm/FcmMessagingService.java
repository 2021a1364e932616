/*
 * Receives Firebase Cloud Messaging pushes and, only while a user session is active, alerts the
 * user by playing the default notification sound and vibrating, then sends a local broadcast so
 * in-app listeners can react. Token refreshes are only logged. A static helper clears every
 * notification the app has posted.
 */
package com.taldavel.treserva.features.notifications.fcm;

import android.app.NotificationManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.taldavel.treserva.features.session.SessionManager;
import com.taldavel.treserva.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FcmMessagingService extends FirebaseMessagingService {

    private static final String LOG_TAG = FcmMessagingService.class.getName();

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(LOG_TAG, "Refreshed token: " + token);
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // With no active session the message is dropped with no sound, vibration, broadcast or
        // log.
        if (SessionManager.isUserSessionActive()) {
            sendNotification();
            Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.newmessagereceived");
            Log.d(LOG_TAG, remoteMessage.getData().toString());
        }
    }

    private void sendNotification() {
        // A failure fetching or playing the ringtone is only logged, so the vibration below still
        // runs.
        try {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), sound);
            r.play();
        } catch (Exception e) {
            Log.d(LOG_TAG, e.toString());
        }
        Vibrator vibe= (Vibrator) getSystemService(Context.VIBRATOR_SERVICE) ; //Tell the phone to buzz
        vibe.vibrate(500) ; //Buzz for 0.5sec
    }

    /**
     * Works from any Context and cancels all of this app's notifications, not only push-triggered
     * ones.
     */
    public static void cancelAllNotifications(Context context){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll( );
    }

}
