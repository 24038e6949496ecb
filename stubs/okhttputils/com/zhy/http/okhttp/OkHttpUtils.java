// Stand-in for okhttputils 2.0.x (not served on Maven Central): written from this app's call sites.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder params(Map<String, String> params) {
            this.params.putAll(params);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url, params);
        }
    }

    public static class RequestCall {
        private final String url;
        private final Map<String, String> params;

        RequestCall(String url, Map<String, String> params) {
            this.url = url;
            this.params = params;
        }

        public void execute(StringCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            okhttp3.Request request;
            com.squareup.okhttp.Request oldRequest;
            try {
                HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
                params.forEach((k, v) -> { if (v != null) u.addQueryParameter(k, v); });
                request = new okhttp3.Request.Builder().url(u.build()).get().build();
                // The call goes out on okhttp3. This okhttp2 Request holds only the final URL and
                // is built just to pass to onError. okhttputils 2.0.x itself runs on okhttp2 and
                // reports the request it actually sent.
                oldRequest = new com.squareup.okhttp.Request.Builder().url(request.url().toString()).build();
            } catch (RuntimeException e) {
                main.post(() -> callback.onError(null, e));
                return;
            }
            client().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(oldRequest, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (response) {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                        String body = response.body().string();
                        main.post(() -> callback.onResponse(body));
                    } catch (IOException e) {
                        main.post(() -> callback.onError(oldRequest, e));
                    }
                }
            });
        }
    }
}
