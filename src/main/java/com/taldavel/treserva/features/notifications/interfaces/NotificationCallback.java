/*
 * Single-method callback that hands one Response to its implementer.
 */
package com.taldavel.treserva.features.notifications.interfaces;

import com.taldavel.treserva.features.notifications.models.Response;

public interface NotificationCallback {
    void notificationAlert(Response person);
}
