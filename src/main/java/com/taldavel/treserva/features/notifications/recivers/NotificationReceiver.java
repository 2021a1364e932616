/*
 * Handles notification action intents. OPEN_ACTION removes the notification, launches
 * FunctionMenuActivity in a new task and, with no active session, also calls logOutNotifications.
 * DISMISS_ACTION removes the notification when a session is active and otherwise calls
 * logOutNotifications instead.
 */
package com.taldavel.treserva.features.notifications.recivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.taldavel.treserva.features.notifications.utils.NotificationHelper;
import com.taldavel.treserva.features.session.SessionManager;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() must not be null; a missing notificationId falls back to 0.
        int notificationId = intent.getExtras().getInt("notificationId",0);
       String action = intent.getAction();
        if ("OPEN_ACTION".equals(action)) {
            NotificationHelper.getInstance().removeNotification(notificationId);
            Intent in = new Intent(context, FunctionMenuActivity.class);
            // A receiver's Context is not an activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
            // Runs after the launch, so the app still opens even when the session has ended.
            if (!SessionManager.isUserSessionActive()) {
                NotificationHelper.getInstance().logOutNotifications();
            }
            // Closes the notification shade so the opened activity is visible (the platform does this itself from Android 12).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            }
        } else if ("DISMISS_ACTION".equals(action)) {
            // With no active session the single removal is skipped in favour of
            // logOutNotifications.
            if (SessionManager.isUserSessionActive()) {
                NotificationHelper.getInstance().removeNotification(notificationId);
             } else {
                NotificationHelper.getInstance().logOutNotifications();
            }
        }
    }
 }
