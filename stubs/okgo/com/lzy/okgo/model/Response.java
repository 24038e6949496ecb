// Stand-in for OkGo 3.x (not served on Maven Central): written from this app's call sites.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    public Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public String message() {
        // Without a raw response this gives the exception's message; OkGo gives null.
        return rawResponse != null ? rawResponse.message() : exception != null ? exception.getMessage() : null;
    }

    @Override
    public String toString() {
        return "Response{code=" + (rawResponse == null ? -1 : rawResponse.code()) + ", message=" + message()
                + ", body=" + body + ", exception=" + exception + "}";
    }
}
