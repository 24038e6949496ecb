// Stand-in for OkGo 3.x (not served on Maven Central): written from this app's call sites.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R params(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) params.put(e.getKey(), e.getValue());
        return self();
    }

    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        params.fileParamsMap.putAll(httpParams.fileParamsMap);
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    protected abstract Request.Builder build(HttpParams all);

    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        OkGo okGo = OkGo.getInstance();
        Call call;
        try {
            HttpParams all = new HttpParams();
            all.urlParamsMap.putAll(okGo.getCommonParams().urlParamsMap);
            all.fileParamsMap.putAll(okGo.getCommonParams().fileParamsMap);
            all.urlParamsMap.putAll(params.urlParamsMap);
            all.fileParamsMap.putAll(params.fileParamsMap);
            call = okGo.getOkHttpClient().newCall(build(all).tag(tag).build());
        } catch (RuntimeException e) {
            deliver(main, callback, new Response<>(null, null, e), false);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) return;
                // Any IOException is retried here up to the retry count; OkGo retries only socket
                // timeouts.
                if (retries++ < okGo.getRetryCount()) c.clone().enqueue(this);
                else deliver(main, callback, new Response<>(null, null, e), false);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                try (raw) {
                    // Every non-2xx code becomes an error before conversion here; OkGo treats only
                    // 404 and 5xx codes that way and converts the rest.
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    T body = callback.convertResponse(raw);
                    if (!c.isCanceled()) deliver(main, callback, new Response<>(body, raw, null), true);
                } catch (Exception e) {
                    if (!c.isCanceled()) deliver(main, callback, new Response<>(null, raw, e), false);
                }
            }
        });
    }

    private static <T> void deliver(Handler main, Callback<T> callback, Response<T> response, boolean success) {
        main.post(() -> {
            if (success) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
