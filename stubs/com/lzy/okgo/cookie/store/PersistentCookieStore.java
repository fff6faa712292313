// Stand-in for the OkGo library (not served by any registry): cookies per host, also kept in the
// SharedPreferences "okgo_cookie" of the app given to OkGo.init (memory only without it).
package com.lzy.okgo.cookie.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private static final String PREFS_NAME = "okgo_cookie";

    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();
    private SharedPreferences prefs;
    private boolean loaded;

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> list) {
        load();
        String host = url.host();
        Map<String, Cookie> byName = hostCookies(host);
        for (Cookie cookie : list) {
            byName.put(cookie.name(), cookie);
        }
        persist(host, byName);
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        load();
        String host = url.host();
        Map<String, Cookie> byName = hostCookies(host);
        long now = System.currentTimeMillis();
        if (byName.values().removeIf(cookie -> cookie.expiresAt() < now)) {
            persist(host, byName);
        }
        return new ArrayList<>(byName.values());
    }

    private Map<String, Cookie> hostCookies(String host) {
        return cookies.computeIfAbsent(host, h -> new LinkedHashMap<>());
    }

    // Reads the saved cookies once, on first use, from the app given to OkGo.init.
    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        Application app = OkGo.getContext();
        if (app == null) {
            return;
        }
        prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            String host = entry.getKey();
            HttpUrl url = HttpUrl.parse("https://" + host + "/");
            if (url == null) {
                continue;
            }
            Map<String, Cookie> byName = hostCookies(host);
            for (Object value : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(value));
                if (cookie != null) {
                    byName.put(cookie.name(), cookie);
                }
            }
        }
    }

    private void persist(String host, Map<String, Cookie> byName) {
        if (prefs == null) {
            return;
        }
        if (byName.isEmpty()) {
            prefs.edit().remove(host).apply();
            return;
        }
        Set<String> values = new HashSet<>();
        for (Cookie cookie : byName.values()) {
            values.add(cookie.toString());
        }
        prefs.edit().putStringSet(host, values).apply();
    }
}
