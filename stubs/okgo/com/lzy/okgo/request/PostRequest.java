// Stand-in for OkGo 3.x (not served on Maven Central): written from this app's call sites.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.net.URLConnection;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return this;
    }

    @Override
    protected Request.Builder build(HttpParams all) {
        RequestBody body;
        if (multipart || !all.fileParamsMap.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            all.urlParamsMap.forEach(b::addFormDataPart);
            all.fileParamsMap.forEach((k, f) -> {
                String type = URLConnection.guessContentTypeFromName(f.getName());
                b.addFormDataPart(k, f.getName(), RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), f));
            });
            body = b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            all.urlParamsMap.forEach(b::add);
            body = b.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
