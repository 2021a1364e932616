/*
 * Holds one app-wide Volley RequestQueue behind a lazily created singleton. Creating the singleton
 * also installs a process-wide cookie handler that accepts all cookies and keeps them in
 * CookieStoreImpl, so HttpURLConnection-based requests share cookies. setCertPinnedRequestQueue
 * swaps in a queue whose HTTPS connections use the given socket factory, and requests added
 * afterwards go to that queue.
 */
package com.taldavel.treserva.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.utils.logger.NetworkLogs;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import javax.net.ssl.SSLSocketFactory;

public class VolleyRequestManager {

	protected String LOG_TAG = VolleyRequestManager.class.getSimpleName();
	private static VolleyRequestManager mSingletonInstance;
	private RequestQueue mRequestQueue;

	private VolleyRequestManager() {
		mRequestQueue = getRequestQueue();
		CookieHandler.setDefault(new CookieManager(new CookieStoreImpl(), CookiePolicy.ACCEPT_ALL));
	}

	public static VolleyRequestManager getInstance() {
		if (mSingletonInstance == null) {
			mSingletonInstance = new VolleyRequestManager();
		}
		return mSingletonInstance;
	}

	private RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(TreservaApplication.getContext());
		}
		return mRequestQueue;
	}

	public void setCertPinnedRequestQueue(SSLSocketFactory sslSocketFactory) {
		// Requests on the old queue tagged "V" are cancelled and its dispatchers stopped before it
		// is replaced, so it does not keep running beside the new one.
		if (mRequestQueue != null) {
			cancelAll();
			this.stop();
		}
		// The null argument means no URL rewriting; Volley.newRequestQueue starts the new queue at
		// once.
		mRequestQueue = Volley.newRequestQueue(
				TreservaApplication.getContext(),
				new HurlStack(null, sslSocketFactory)
		);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		// Each request bypasses the cache and the cache is wiped on every add, so responses are
		// never served from disk.
		req.setShouldCache(false);
		getRequestQueue().getCache().clear();
		getRequestQueue().add(req);
		NetworkLogs.logNetworkRequest(LOG_TAG, req);
	}

	void addGsonRequestToQueue(GsonRequest gsonRequest) {
		addToRequestQueue(gsonRequest);
	}

	public void stop() {
        mRequestQueue.stop();
    }

	public void start() {
		mRequestQueue.start();
	}

	public void cancelAll() {
		// Only requests whose tag is "V" are cancelled; others keep running.
		mRequestQueue.cancelAll("V");
	}

}
