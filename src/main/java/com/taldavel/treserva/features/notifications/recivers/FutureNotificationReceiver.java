/*
 * When a broadcast arrives carrying a Response inside a bundle, asks the server whether that
 * person's task has been signed. Only if it is still unsigned does it post a notification through
 * NotificationHelper and send a local broadcast so open screens can refresh. The status check runs
 * asynchronously: onReceive returns as soon as the request is started, and the outcome is handled
 * in the listener callbacks.
 */
package com.taldavel.treserva.features.notifications.recivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.features.notifications.models.GetTaskStatusModel;
import com.taldavel.treserva.features.notifications.models.Response;
import com.taldavel.treserva.features.notifications.utils.NotificationHelper;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetTaskStatusRequest;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.HashMap;

public class FutureNotificationReceiver extends BroadcastReceiver {

    /**
     * The sender must put the Response under NOTIFICATION inside a Bundle stored under
     * NOTIFICATION_BUNDLE; NOTIFICATION_ID is not read here.
     */
    public static String NOTIFICATION = "notification";
    public static String NOTIFICATION_BUNDLE = "bundle";
    public static String NOTIFICATION_ID = "notification-id";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry this bundle extra, or bundle is null and the getSerializable call
        // throws.
        Bundle bundle = intent.getBundleExtra(NOTIFICATION_BUNDLE);
        Response person = (Response) bundle.getSerializable(NOTIFICATION);
        getTaskStatusApi(person);
    }

    // Notifies only if the task is still unsigned on the server
    private void getTaskStatusApi(final Response person)
    {
        // A bundle without the NOTIFICATION entry yields null here, so no request is made.
        if(CheckUtils.isNull(person))
        {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String enhetID = person.getEnhetID();
        String actionID = person.getActionID();
        String personID = person.getPersonID();
        // A null ID is stored as a null value under its lowercase key, since HashMap allows null
        // values.
        map.put("actionid", actionID);
        map.put("personid", personID);
        map.put("enhetid", enhetID);

        ApiListener<GetTaskStatusModel> mListener = new ApiListener<GetTaskStatusModel>(null) {
            @Override
            public void onApiSuccessResponse(GetTaskStatusModel response) {
                super.onApiSuccessResponse(response);
                // A null reply is treated as no news, so nothing is posted.
                if(CheckUtils.isNull(response)){
                    return;
                }

                // An already signed task needs no reminder, so both the notification and the
                // broadcast happen only for unsigned tasks.
                if(!response.isTaskSigned())
                {
                    NotificationHelper.getInstance().sendPersonArbetsNotification(person);
                    Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
                }
            }

            // Failures only reach the base listener, so no notification is posted when the status
            // cannot be fetched.
            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
            }
        };

        ApiGetTaskStatusRequest getTaskStatusRequest = new ApiGetTaskStatusRequest(mListener, map);
        getTaskStatusRequest.execute();
    }
}
