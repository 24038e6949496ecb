// Stand-in for NetEase NIM SDK (native, can't load under Robolectric): calls succeed, callbacks fire.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
