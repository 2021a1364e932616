package com.taldavel.treserva.network;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory cookie store behind the process-wide CookieManager (see VolleyRequestManager). Keeps
 * the session cookie the server sets at login and hands it to every later request to that host.
 * A cookie with the same name, domain and path replaces the earlier one; a max-age of 0 deletes it.
 */
public class CookieStoreImpl implements CookieStore {

    /** cookie -> the URI that set it */
    private final Map<HttpCookie, URI> mCookies = new LinkedHashMap<>();

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        mCookies.remove(cookie);
        if (cookie.getMaxAge() != 0) {
            mCookies.put(cookie, uri);
        }
    }

    /**
     * The unexpired cookies whose domain matches the URI's host; path and secure flag are checked
     * by the CookieManager.
     */
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        removeExpired();
        List<HttpCookie> cookies = new ArrayList<>();
        for (HttpCookie cookie : mCookies.keySet()) {
            if (HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        removeExpired();
        return new ArrayList<>(mCookies.keySet());
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (URI uri : mCookies.values()) {
            if (uri != null && !uris.contains(uri)) {
                uris.add(uri);
            }
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        return mCookies.remove(cookie) != null;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean hadCookies = !mCookies.isEmpty();
        mCookies.clear();
        return hadCookies;
    }

    private void removeExpired() {
        Iterator<HttpCookie> iterator = mCookies.keySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().hasExpired()) {
                iterator.remove();
            }
        }
    }
}
