// Stand-in for the unserved Volley fork: AuthFailureError, written from the app's calls.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * The server answered 401 or 403.
 */
public class AuthFailureError extends VolleyError {

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
