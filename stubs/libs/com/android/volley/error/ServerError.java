// Stand-in for the unserved Volley fork: ServerError, written from the app's calls.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * The server answered with an error status other than 401 and 403.
 */
public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response) {
        super(response);
    }
}
