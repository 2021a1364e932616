// Stand-in for the unserved Volley fork: NetworkError, written from the app's calls.
package com.android.volley.error;

/**
 * The request failed on the network.
 */
public class NetworkError extends VolleyError {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
