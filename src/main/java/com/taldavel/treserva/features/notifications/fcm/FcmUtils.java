/*
 * Returns a random UUID string, falling back to the current epoch milliseconds as text if
 * CheckUtils reports it null or a NullPointerException is thrown.
 */
package com.taldavel.treserva.features.notifications.fcm;

import com.taldavel.treserva.utils.CheckUtils;

import java.util.Calendar;
import java.util.UUID;

public class FcmUtils {
    public static String getToken() {
        String token = "";
        try {
            token = UUID.randomUUID().toString();
            if(CheckUtils.isNull(token)){
                token = Calendar.getInstance().getTimeInMillis() + "";
            }
        } catch (NullPointerException ex) {
            token = Calendar.getInstance().getTimeInMillis() + "";
        }
        return token;
    }
}
