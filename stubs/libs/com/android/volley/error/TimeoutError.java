// Stand-in for the unserved Volley fork: TimeoutError, written from the app's calls.
package com.android.volley.error;

/**
 * The connection or the response timed out on every attempt.
 */
public class TimeoutError extends VolleyError {
}
