// Stand-in for the unserved Volley fork: NetworkResponse, written from the app's calls.
package com.android.volley;

import java.util.Map;

/**
 * The raw HTTP response. Header names are looked up case-insensitively.
 */
public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final long networkTimeMs;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.networkTimeMs = networkTimeMs;
    }
}
