// Stand-in for the OkGo 3.x network library (com.lzy.okgo), which no registry serves; it hands every
// request on to OkHttp 3.12. Test hook: OkGo.IN_FLIGHT counts the requests whose callbacks (up to
// onFinish) have not yet run on the main thread; 0 means every reply has been delivered.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    /** Requests started by execute whose onFinish has not run yet (also the tests' hook). */
    public static final AtomicInteger IN_FLIGHT = new AtomicInteger();

    /**
     * One client for the app's life. The backend knows the user only by its session cookie, so
     * cookies are kept in memory. Proxy and TLS trust are the JVM's defaults.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                // All of the app's hosts are one backend, so a cookie goes back to every host.
                private final Map<String, Cookie> cookies = new HashMap<>();

                @Override
                public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    for (Cookie c : list) {
                        cookies.put(c.name(), c);
                    }
                }

                @Override
                public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                    return new ArrayList<>(cookies.values());
                }
            })
            .build();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

}
