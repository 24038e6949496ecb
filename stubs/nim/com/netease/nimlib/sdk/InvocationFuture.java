// Stand-in for NetEase NIM SDK (native, can't load under Robolectric): calls succeed, callbacks fire.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
