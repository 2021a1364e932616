// Stand-in for the unserved Volley fork: RequestQueue, written from the app's calls.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each added request on a worker thread through the HurlStack, parses the response there and
 * delivers the result or error on the main thread.
 */
public class RequestQueue {

    private static final int THREAD_POOL_SIZE = 4;

    private final HurlStack mStack;
    /**
     * Kept in memory only and lost with the queue; Volley's queue takes its cache from the caller,
     * and Volley.newRequestQueue gives it one on disk.
     */
    private final Cache mCache = new Cache();
    private final Set<Request<?>> mCurrentRequests = new HashSet<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutor;

    public RequestQueue(HurlStack stack) {
        mStack = stack;
    }

    public void start() {
        stop();
        mExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    }

    /**
     * Ends the worker threads; requests not yet started are dropped.
     */
    public void stop() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
        }
    }

    public Cache getCache() {
        return mCache;
    }

    public <T> Request<T> add(final Request<T> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        mExecutor.execute(() -> process(request));
        return request;
    }

    public void cancelAll(Object tag) {
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                if (tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    private <T> void process(final Request<T> request) {
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        Response<T> response;
        try {
            Cache.Entry entry = request.shouldCache() ? mCache.get(request.getUrl()) : null;
            NetworkResponse networkResponse;
            // An expired entry is fetched again as a plain request; Volley instead sends
            // If-None-Match or If-Modified-Since from the entry and reuses its data on a 304.
            if (entry != null && !entry.isExpired()) {
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                headers.putAll(entry.responseHeaders);
                networkResponse = new NetworkResponse(200, entry.data, headers, 0);
            } else {
                networkResponse = performRequest(request);
            }
            response = request.parseNetworkResponse(networkResponse);
            if (request.shouldCache() && response.isSuccess() && response.cacheEntry != null) {
                mCache.put(request.getUrl(), response.cacheEntry);
            }
        } catch (VolleyError e) {
            response = Response.error(e);
        } catch (Exception e) {
            response = Response.error(new VolleyError(e));
        }
        final Response<T> result = response;
        mMainHandler.post(() -> {
            finish(request);
            if (request.isCanceled()) {
                return;
            }
            if (result.isSuccess()) {
                request.deliverResponse(result.result);
            } else {
                request.deliverError(result.error);
            }
        });
    }

    /**
     * Sends the request, repeating timed-out attempts as its retry policy allows. A status outside
     * 2xx becomes AuthFailureError (401, 403) or ServerError; any other I/O failure, SSL ones
     * included, becomes NoConnectionError with the exception as its cause.
     */
    private NetworkResponse performRequest(Request<?> request) throws VolleyError {
        while (true) {
            NetworkResponse networkResponse;
            try {
                networkResponse = mStack.performRequest(request);
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError());
                continue;
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
            int statusCode = networkResponse.statusCode;
            if (statusCode < 200 || statusCode > 299) {
                // Fails at once here; Volley's network layer first retries 401 and 403 through the
                // retry policy, as it does timeouts.
                if (statusCode == 401 || statusCode == 403) {
                    throw new AuthFailureError(networkResponse);
                }
                throw new ServerError(networkResponse);
            }
            return networkResponse;
        }
    }

    private void finish(Request<?> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }
}
