/*
 * An IntentService whose worker thread deletes the Firebase instance ID, logging any I/O failure
 * instead of rethrowing it.
 */
package com.taldavel.treserva.features.notifications.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public class DeleteTokenService extends IntentService {
    public static final String LOG_TAG = DeleteTokenService.class.getSimpleName();

    public DeleteTokenService() {
        super(LOG_TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // This is a blocking network call, so it must stay off the main thread, which
            // onHandleIntent already is.
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            Log.d(LOG_TAG, "onHandleIntent: " + e);
        }
    }
}
