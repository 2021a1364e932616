/*
 * Builds signing-list task reminders from a server response and tracks them in one shared helper
 * instance. initializeNotifications drops duplicate action IDs, then sorts each task by its
 * registered date and time. Past unsigned tasks go into an in-app "present" list and trigger a
 * local broadcast. Future tasks get four wake-up alarms aimed at FutureNotificationReceiver.
 * createChannel (or removeChannel) must run first, because it is the only place that sets the
 * static context and large icon that the other methods read. Logout and removePendingAlarms cancel
 * what was shown or scheduled and empty every list.
 */
package com.taldavel.treserva.features.notifications.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.notifications.models.NotificationResponseModel;
import com.taldavel.treserva.features.notifications.models.Response;
import com.taldavel.treserva.features.notifications.recivers.FutureNotificationReceiver;
import com.taldavel.treserva.features.notifications.recivers.NotificationReceiver;
import com.taldavel.treserva.features.session.SessionManager;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the task lists and the parallel alarm bookkeeping in instance fields, while the context
 * and icon are static and outlive clearInstance.
 */
public class NotificationHelper {
    private static final String TAG = NotificationHelper.class.getSimpleName();
    /**
     * Only createChannel and removeChannel assign this, so every method that reads it does
     * nothing, or fails, until one of them has run.
     */
    private static Context mContext;
    private static final String CHANNEL_ID = "channel-01";
    private static final String CHANNEL_NAME = "Treserva";
    /**
     * The large icon for system notifications, decoded in createChannel; it is null before that
     * call.
     */
    private static Bitmap sIcon;
    /**
     * Past unsigned tasks, newest insertion first; entries are only ever added or cleared, never
     * read here.
     */
    private List<Response> mPastNotificationsList = new ArrayList<>();
    /**
     * Gets one entry per scheduled alarm, so a future task appears four times; its size is the
     * loop bound when alarms are cancelled.
     */
    private List<Response> mFutureNotificationsList = new ArrayList<>();
    /**
     * The in-app notification list that getPresentNotifications exposes directly, so callers see
     * and change this same list.
     */
    private List<Response> mPresentNotificationsList = new ArrayList<>();
    /**
     * Parallel to mPendingIntentList: index i of both lists describes the same alarm, and
     * removePendingAlarms depends on that pairing.
     */
    private ArrayList<AlarmManager> mAlarmIntentList = new ArrayList<>();
    private ArrayList<PendingIntent> mPendingIntentList = new ArrayList<>();
    private static NotificationHelper mNotificationHelper;

    /**
     * One alarm fires at each of four offsets spaced SNOOZE_ALERT_TIME minutes apart, starting one
     * step before the registered time.
     */
    private static final int REMINDER_NOTIFICATION_COUNT = 4;
    private static final int SNOOZE_ALERT_TIME = 15;

    public NotificationHelper() {
    }

    /**
     * Lazily creates the shared instance on first use; after clearInstance, the next call starts
     * again with empty lists.
     */
    public static NotificationHelper getInstance() {
        if (mNotificationHelper == null) {
            mNotificationHelper = new NotificationHelper();
        }
        return mNotificationHelper;
    }

    /**
     * Drops only the instance with its lists; the static context and icon stay set.
     */
    public static void clearInstance() {
        if (mNotificationHelper != null)
            mNotificationHelper = null;
    }

    /**
     * Posts a system notification only for the "signeringslista" type and only while a user
     * session is active; any other type does nothing.
     */
    private synchronized void sendNotification(String type, int notificationId, String title, String message) {
        try {
            if (!SessionManager.isUserSessionActive()) return;

            if (type.equals("signeringslista")) {
                if (CheckUtils.isNull(mContext)) return;

                NotificationManager notificationManager =
                        (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setLargeIcon(sIcon)
                        .setChannelId(CHANNEL_ID)
                        .setContentText(message);

                // Tapping the notification body opens FunctionMenuActivity with the notification
                // ID as an extra.
                Intent intent = new Intent(mContext, FunctionMenuActivity.class);
                intent.putExtra("notificationId", notificationId);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
                stackBuilder.addNextIntent(intent);
                PendingIntent resultPendingIntent =
                        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                notificationBuilder.setContentIntent(resultPendingIntent);

                //Open Action Button
                Intent openIntent = new Intent(mContext, NotificationReceiver.class);
                openIntent.putExtra("notificationId", notificationId);
                openIntent.setAction("OPEN_ACTION");
                // The open and dismiss PendingIntents share the request code notificationId but
                // have different actions, so Android keeps them as separate intents.
                PendingIntent openPendingIntent = PendingIntent.getBroadcast(mContext, notificationId, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.addAction(R.drawable.ic_launcher, mContext.getString(R.string.open), openPendingIntent);

                //Dismiss Action Button
                Intent dismissIntent = new Intent(mContext, NotificationReceiver.class);
                dismissIntent.putExtra("notificationId", notificationId);
                dismissIntent.setAction("DISMISS_ACTION");
                PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(mContext, notificationId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.addAction(R.drawable.ic_launcher, mContext.getString(R.string.close), dismissPendingIntent);

                // Reusing the same notificationId replaces an existing notification rather than
                // adding a second one.
                notificationManager.notify(notificationId, notificationBuilder.build());

                // Tells in-app listeners to refresh after a notification is posted; the removal
                // methods send the same message.
                Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
            }
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * Cancels one posted notification by ID; the in-app lists are left unchanged.
     */
    public synchronized void removeNotification(int notificationID) {
        try {
            if (CheckUtils.isNull(mContext)) return;
            if (CheckUtils.isNull(notificationID)) return;

            NotificationManager notificationManager =
                    (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationID);

            Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * Cancels every notification this app has posted, not only reminders.
     */
    private synchronized void removeAllNotifications() {
        try {
            if (CheckUtils.isNull(mContext)) return;

            NotificationManager notificationManager =
                    (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * Runs on logout: clears the notification tray first, then cancels alarms and empties all
     * lists.
     */
    public synchronized void logOutNotifications() {
        try {
            removeAllNotifications();
            removePendingAlarms();
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * Cancels each scheduled alarm through its stored AlarmManager and PendingIntent pair, then
     * empties every list so later calls cancel nothing twice.
     */
    public synchronized void removePendingAlarms() {
        try {
            // Each future-list entry is added next to a schedule call that appends one alarm pair,
            // so index i refers to the same alarm in both alarm lists.
            for (int i = 0; i < mFutureNotificationsList.size(); i++) {
                mAlarmIntentList.get(i).cancel(mPendingIntentList.get(i));
            }

            mPastNotificationsList.clear();
            mFutureNotificationsList.clear();
            mPresentNotificationsList.clear();
            mAlarmIntentList.clear();
            mPendingIntentList.clear();
            mFutureNotificationsList.clear();
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * Refreshes the static context first; channels exist only on Android O and later, so older
     * versions just get the context set.
     */
    public synchronized void removeChannel(String channelId) {
        try {
            mContext = TreservaApplication.getContext();
            if (CheckUtils.isNull(mContext)) return;

            NotificationManager notificationManager =
                    (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationManager.deleteNotificationChannel(channelId);
            }
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * The channel ID is always CHANNEL_ID, and only the display name varies. Re-creating an
     * existing channel updates its name, so this method can be called again.
     */
    public synchronized void createChannel(String channelName) {
        try {
            mContext = TreservaApplication.getContext();
            if (CheckUtils.isNull(mContext)) return;

            NotificationManager notificationManager =
                    (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Decoded on every API level, because sendNotification uses this icon even where no
            // channel exists.
            sIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.signering_bottom_icon);
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * Needs mContext to be set beforehand, since the unsigned check calls mContext.getString.
     * Without it, the exception is reported and processing stops.
     */
    public synchronized void initializeNotifications(NotificationResponseModel notificationResponseModel) {
        try {
            if (CheckUtils.isNull(notificationResponseModel)) return;
            List<Response> mPersonArbeitsTaskList = notificationResponseModel.getResponse();
            if (CheckUtils.isNull(mPersonArbeitsTaskList)) return;

            //filter elements
            mPersonArbeitsTaskList = filterDuplicateActionIdElements(mPersonArbeitsTaskList);
            // notificationCount hands out notification IDs starting at 1. A past task takes one
            // ID, a future task takes four, and a task that is past but already signed still uses
            // up one ID. Example: future, past, future gives IDs 1–4, 5, and 6–9.
            for (int notificationID = 0, notificationCount = 0; notificationID < mPersonArbeitsTaskList.size(); notificationID++) {
                Response personArbeitsTask = mPersonArbeitsTaskList.get(notificationID);
                notificationCount = notificationCount + 1;

                // A null entry ends the whole method, so later tasks are neither listed nor
                // scheduled.
                if (CheckUtils.isNull(personArbeitsTask)) return;
                String personArbeitsTaskDate = personArbeitsTask.getRegisteredDate();
                String personArbeitsTaskTime = personArbeitsTask.getRegisteredTime();
                boolean isUnSigned = personArbeitsTask.getActionStatus().equals(mContext.getString(R.string.un_signed));
                int variationMinutes;
                // A missing variation counts as zero minutes, both for the past check and for the
                // alarm times.
                if (CheckUtils.isNull(personArbeitsTask.getVariationAllowed())) {
                    variationMinutes = 0;
                } else {
                    variationMinutes = personArbeitsTask.getVariationAllowed();
                }

                // Only past tasks that are still unsigned are surfaced; past signed tasks fall
                // through both branches.
                if (SigneringslistaUtils.isPastNotification(personArbeitsTaskDate, personArbeitsTaskTime, variationMinutes) && isUnSigned) {
                    //Past unsigned task
                    personArbeitsTask.setNotificationID(notificationCount);
                    mPastNotificationsList.add(0, personArbeitsTask);

                    //Add personArbeitsTask to the present notifications
                    sendPersonArbetsNotification(personArbeitsTask);

                } else if (!SigneringslistaUtils.isPastNotification(personArbeitsTaskDate, personArbeitsTaskTime, variationMinutes)) {
                    //Future Notifications
                    int TIME_FRAME = -SNOOZE_ALERT_TIME;
                    // TIME_FRAME goes -15, 0, 15, 30, and variationMinutes is added on top.
                    // Example: a task at 10:00 with a variation of 5 gets alarms at 09:50, 10:05,
                    // 10:20 and 10:35.
                    for (int frequency = 0; frequency < REMINDER_NOTIFICATION_COUNT; frequency++) {
                        Calendar calendar = Calendar.getInstance();

                        Date dateTime = DateTimeUtils.addSubstractMinutes(DateTimeUtils.addSubstractMinutes(DateTimeUtils.getDateTimeFromString(personArbeitsTaskDate + " " + personArbeitsTaskTime), TIME_FRAME), variationMinutes);
                        calendar.setTime(dateTime);

                        String alarmRegisteredDate = DateTimeUtils.getDate(calendar);
                        String alarmRegisteredTime = DateTimeUtils.getTime(calendar);

                        personArbeitsTask.setAlarmRegisteredTime(alarmRegisteredTime);
                        personArbeitsTask.setAlarmRegisteredDate(alarmRegisteredDate);
                        // Every alarm gets its own ID, and that ID is also the PendingIntent
                        // request code, so the four alarms do not overwrite each other.
                        personArbeitsTask.setNotificationID(notificationCount);
                        // The same Response object is changed and added on each pass, so its
                        // fields end up holding the last alarm's time and ID.
                        mFutureNotificationsList.add(0, personArbeitsTask);
                        scheduleFutureNotifications(personArbeitsTask);
                        // Breaking at the last step skips the increment, so the outer loop's
                        // increment supplies the next task's first ID.
                        if (frequency == 3)
                            break;
                        TIME_FRAME = TIME_FRAME + SNOOZE_ALERT_TIME;
                        notificationCount = notificationCount + 1;
                    }
                }
            }
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * Keys on the trimmed action ID, so the last task with a given ID wins. The result follows
     * HashMap order, not the input order, and that changes which IDs each task receives.
     */
    private List<Response> filterDuplicateActionIdElements(List<Response> mPersonArbeitsTaskList) {
        Map<String, Response> map = new HashMap<>();
        for (int i = 0; i < mPersonArbeitsTaskList.size(); i++) {
            Response personArbeitsTask = mPersonArbeitsTaskList.get(i);
            map.put(personArbeitsTask.getActionID().trim(), personArbeitsTask);
        }
        List<Response> list = new ArrayList<>(map.values());
        Log.d(TAG, "filterDuplicateActionIdElements: " + list.toString());
        return list;
    }

    /**
     * Puts the task in the intent as a Serializable inside a Bundle, then sets a one-shot
     * RTC_WAKEUP alarm at the stored alarm date and time.
     */
    private synchronized void scheduleFutureNotifications(Response person) {
        try {
            Intent intent = new Intent(mContext, FutureNotificationReceiver.class);
            intent.putExtra(FutureNotificationReceiver.NOTIFICATION_ID, person.getNotificationID());

            Bundle args = new Bundle();
            args.putSerializable(FutureNotificationReceiver.NOTIFICATION, person);

            intent.putExtra(FutureNotificationReceiver.NOTIFICATION_BUNDLE, args);

            // FLAG_UPDATE_CURRENT means that scheduling an ID again replaces the extras of the
            // PendingIntent already registered under that ID.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, person.getNotificationID(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Date alarmDateTime = DateTimeUtils.getDateTimeFromString(person.getAlarmRegisteredDate() + " " + person.getAlarmRegisteredTime());
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            // Uses set, not an exact alarm, so the system may deliver the alarm later than
            // alarmDateTime.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmDateTime.getTime(), pendingIntent);
            // Records the pair used to cancel this alarm later in removePendingAlarms.
            mAlarmIntentList.add(alarmManager);
            mPendingIntentList.add(pendingIntent);
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * Puts the task at the front of the in-app present list, then asks listeners to refresh; no
     * system notification is posted here.
     */
    public synchronized void sendPersonArbetsNotification(Response personArbeitsTask) {
        try {
            String notificationText;
            int notificationID = personArbeitsTask.getNotificationID();
            String arbetsuppgiftVariation = "" + personArbeitsTask.getVariationAllowed();
            String activityTime = personArbeitsTask.getRegisteredTime();

            notificationText = "Arbetsuppgift, " + personArbeitsTask.getArbetsuppgifter() +
                    ", skall utföras kl. " + activityTime + ", +/- " + arbetsuppgiftVariation + " minuter.";

            mPresentNotificationsList.add(0, personArbeitsTask);

            if (sendInternalNotificationBroadcast()) return;
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * Returns true when nothing was broadcast because there is no active session or no context,
     * and false after broadcasting.
     */
    private boolean sendInternalNotificationBroadcast() {
        if (!SessionManager.isUserSessionActive()) return true;
        if (CheckUtils.isNull(mContext)) return true;
        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
        return false;
    }

    /**
     * Returns the live list instead of a copy; removeNotificationTask removes entries from it
     * through this getter.
     */
    public synchronized List<Response> getPresentNotifications() {
        return mPresentNotificationsList;
    }

    /**
     * Counts present tasks not yet marked read; an exception is reported and the count reached so
     * far is returned.
     */
    public synchronized int getNotificationCount() {
        int notificationCount = 0;
        try {
            for (Response notification : mPresentNotificationsList) {
                if (!notification.isRead())
                    notificationCount++;
            }
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
        return notificationCount;
    }


    /**
     * Removes every present task whose action ID equals the given one exactly, without trimming,
     * then broadcasts a refresh even if nothing matched.
     */
    public synchronized void removeNotificationTask(String performedActtonId) {
        try {
            if (CheckUtils.isNull(performedActtonId)) return;

            Iterator<Response> iterator = getPresentNotifications().iterator();
            while (iterator.hasNext()) {
                Response item = iterator.next();
                if (item.getActionID().equals(performedActtonId)) {
                    iterator.remove();
                }
            }
            Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
        } catch (Exception ex) {
            CrashlyticsUtils.reportError(ex);
        }
    }

    /**
     * Returns the same text as CHANNEL_NAME, for callers that pass it to createChannel.
     */
    public String signeringslistaChannelName() {
        return "Treserva";
    }
}
