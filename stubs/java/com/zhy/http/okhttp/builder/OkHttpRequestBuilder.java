// Stand-in for OkHttpUtils (com.zhy:okhttputils): the part every request builder shares.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected final Request.Builder request = new Request.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        // OkHttp refuses a null header value; an absent value is sent empty.
        request.addHeader(key, value == null ? "" : value);
        return (T) this;
    }

    /** Fills in url, method and body. */
    protected abstract Request buildRequest();

    public RequestCall build() {
        if (tag != null) {
            request.tag(tag);
        }
        return new RequestCall(buildRequest(), 0);
    }
}
