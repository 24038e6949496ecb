// Stand-in for okhttputils 2.0.x (not served on Maven Central): written from this app's call sites.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

public abstract class StringCallback {
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
