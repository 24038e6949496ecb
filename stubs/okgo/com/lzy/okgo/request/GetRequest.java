// Stand-in for OkGo 3.x (not served on Maven Central): written from this app's call sites.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(HttpParams all) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        all.urlParamsMap.forEach(u::addQueryParameter);
        return new Request.Builder().url(u.build()).get();
    }
}
