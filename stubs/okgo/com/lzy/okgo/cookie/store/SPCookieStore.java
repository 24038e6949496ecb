// Stand-in for OkGo 3.x (not served on Maven Central): written from this app's call sites.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies as domain|cookie strings under one key and returns those that Cookie.matches the
 * URL, unlike OkGo, which hex-encodes each under its own key and selects by host.
 */
public class SPCookieStore {
    private static final String KEY = "cookies";
    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (String s : prefs.getStringSet(KEY, Collections.emptySet())) {
            int i = s.indexOf('|');
            Cookie c = Cookie.parse(new HttpUrl.Builder().scheme("https").host(s.substring(0, i)).build(), s.substring(i + 1));
            if (c != null) cookies.put(key(c), c);
        }
    }

    public synchronized void saveCookie(List<Cookie> list) {
        for (Cookie c : list) cookies.put(key(c), c);
        persist();
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        long now = System.currentTimeMillis();
        if (cookies.values().removeIf(c -> c.expiresAt() < now)) persist();
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : cookies.values()) if (c.matches(url)) out.add(c);
        return out;
    }

    private void persist() {
        Set<String> set = new HashSet<>();
        for (Cookie c : cookies.values()) set.add(c.domain() + "|" + c);
        prefs.edit().putStringSet(KEY, set).apply();
    }

    private static String key(Cookie c) {
        return c.name() + "@" + c.domain() + c.path();
    }
}
