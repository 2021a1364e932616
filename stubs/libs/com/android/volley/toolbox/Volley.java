// Stand-in for the unserved Volley fork: Volley, written from the app's calls.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, new HurlStack());
    }

    /**
     * A started queue sending its requests through the given stack.
     */
    public static RequestQueue newRequestQueue(Context context, HurlStack stack) {
        RequestQueue queue = new RequestQueue(stack);
        queue.start();
        return queue;
    }
}
