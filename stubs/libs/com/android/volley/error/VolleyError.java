// Stand-in for the unserved Volley fork: VolleyError, written from the app's calls.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * A failed request; networkResponse is set when the server answered.
 */
public class VolleyError extends Exception {

    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
