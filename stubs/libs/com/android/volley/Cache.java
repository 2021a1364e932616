// Stand-in for the unserved Volley fork: Cache, written from the app's calls.
package com.android.volley;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory responses of requests that allow caching, by URL, served again while fresh.
 */
public class Cache {

    public static class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders;
        /** Time in ms until which the entry may be served. */
        public long ttl;

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }
    }

    private final Map<String, Entry> mEntries = new HashMap<>();

    public synchronized Entry get(String key) {
        return mEntries.get(key);
    }

    public synchronized void put(String key, Entry entry) {
        mEntries.put(key, entry);
    }

    public synchronized void clear() {
        mEntries.clear();
    }
}
