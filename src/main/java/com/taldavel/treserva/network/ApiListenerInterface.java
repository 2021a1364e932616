/*
 * Callback pair for returning a parsed result or a Volley error.
 */
package com.taldavel.treserva.network;

import com.android.volley.error.VolleyError;

public interface ApiListenerInterface<T> {
    void onApiSuccessResponse(T response);

    void onApiErrorResponse(VolleyError error);
}
