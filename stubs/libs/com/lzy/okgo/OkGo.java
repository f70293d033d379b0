// Stand-in for the OkGo 3.x network library (com.lzy.okgo), which no registry serves; it hands every
// request on to OkHttp 3.12. Test hook: OkGo.IN_FLIGHT counts the requests whose callbacks (up to
// onFinish) have not yet run on the main thread; 0 means every reply has been delivered.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Iterator;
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
                private final List<Cookie> cookies = new ArrayList<>();

                @Override
                public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    for (Cookie c : list) {
                        for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                            Cookie old = it.next();
                            if (old.name().equals(c.name()) && old.domain().equals(c.domain())
                                    && old.path().equals(c.path())) {
                                it.remove();
                            }
                        }
                        if (c.expiresAt() > System.currentTimeMillis()) {
                            cookies.add(c);
                        }
                    }
                }

                @Override
                public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> out = new ArrayList<>();
                    for (Cookie c : cookies) {
                        if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) {
                            out.add(c);
                        }
                    }
                    return out;
                }
            })
            .build();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

}
