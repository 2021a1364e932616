// Stand-in for the unserved Volley fork: NoConnectionError, written from the app's calls.
package com.android.volley.error;

/**
 * No response arrived (refused, unknown host, SSL failure...); the I/O exception is the cause.
 */
public class NoConnectionError extends NetworkError {

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
