// Stand-in for the unserved Volley fork: DefaultRetryPolicy, written from the app's calls.
package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Timeout of one attempt and how many timed-out attempts are repeated; each retry grows the
 * timeout by the backoff multiplier.
 */
public class DefaultRetryPolicy {

    public static final int DEFAULT_TIMEOUT_MS = 2500;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private final int mMaxNumRetries;
    private final float mBackoffMultiplier;
    private int mCurrentTimeoutMs;
    private int mCurrentRetryCount;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        mCurrentTimeoutMs = initialTimeoutMs;
        mMaxNumRetries = maxNumRetries;
        mBackoffMultiplier = backoffMultiplier;
    }

    public int getCurrentTimeout() {
        return mCurrentTimeoutMs;
    }

    /**
     * Prepares the next attempt, or throws the error when no attempt is left.
     */
    public void retry(VolleyError error) throws VolleyError {
        mCurrentRetryCount++;
        mCurrentTimeoutMs += (int) (mCurrentTimeoutMs * mBackoffMultiplier);
        if (mCurrentRetryCount > mMaxNumRetries) {
            throw error;
        }
    }
}
