// Stand-in for OkHttpUtils (com.zhy:okhttputils): the result callback of a request.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Runs on OkHttp's thread: turns the reply into T. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Main thread: transport failure, HTTP error status or a failed parse. */
    public abstract void onError(Call call, Exception e, int id);

    /** Main thread: the parsed reply. */
    public abstract void onResponse(T response, int id);
}
