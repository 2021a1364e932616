// Stand-in for the unserved Volley fork: ParseError, written from the app's calls.
package com.android.volley.error;

/**
 * The response could not be parsed.
 */
public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
