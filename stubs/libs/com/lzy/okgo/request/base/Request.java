// Stand-in for OkGo 3.x's Request (com.lzy.okgo.request.base), which no registry serves. It sends a
// POST through OkHttp: multipart when any file is given, else form-urlencoded, and hands the reply
// to the StringCallback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    private final String url;
    private final List<Map.Entry<String, String>> params = new ArrayList<>();
    private final List<Map.Entry<String, File>> files = new ArrayList<>();

    protected Request(String url) {
        this.url = url;
    }

    /** A null value is left out, as OkHttp takes no null form value. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.add(new SimpleEntry<>(key, value));
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (file != null) {
            files.add(new SimpleEntry<>(key, file));
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> list) {
        if (list != null) {
            for (File file : list) {
                params(key, file);
            }
        }
        return (R) this;
    }

    public void execute(final StringCallback callback) {
        OkGo.IN_FLIGHT.incrementAndGet();
        Runnable start = new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onStart((Request<String, ? extends Request>) Request.this);
                    OkGo.CLIENT.newCall(new okhttp3.Request.Builder().url(url).post(body()).build())
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    deliver(callback, null, e);
                                }

                                @Override
                                public void onResponse(Call call, okhttp3.Response response) {
                                    try {
                                        String text = response.body().string();
                                        deliver(callback, text, response.isSuccessful() ? null
                                                : new IOException("HTTP " + response.code()));
                                    } catch (IOException e) {
                                        deliver(callback, null, e);
                                    } finally {
                                        response.close();
                                    }
                                }
                            });
                } catch (RuntimeException e) {
                    OkGo.IN_FLIGHT.decrementAndGet();
                    throw e;
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params) {
                form.add(p.getKey(), p.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : params) {
            multipart.addFormDataPart(p.getKey(), p.getValue());
        }
        for (Map.Entry<String, File> f : files) {
            String type = URLConnection.guessContentTypeFromName(f.getValue().getName());
            multipart.addFormDataPart(f.getKey(), f.getValue().getName(), RequestBody.create(
                    MediaType.parse(type != null ? type : "application/octet-stream"), f.getValue()));
        }
        return multipart.build();
    }

    private static void deliver(final StringCallback callback, final String body, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (error == null) {
                        callback.onSuccess(new Response<>(body));
                    } else {
                        Log.e("OkGo", "request failed", error);
                        callback.onError(new Response<>(body));
                    }
                    callback.onFinish();
                } finally {
                    OkGo.IN_FLIGHT.decrementAndGet();
                }
            }
        });
    }
}
