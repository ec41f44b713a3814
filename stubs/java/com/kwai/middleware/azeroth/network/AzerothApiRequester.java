// Stand-in for the Azeroth middleware's API requester: holds its settings (host, https, params, Gson). The
// passport stand-in (PassportAzerothApiServiceImpl) sends its requests itself; doPostRequest posts to the local server
// (the comment SDK's picture upload: a body to /rest/<name>/v1/<path>, reading "data"; other callers: a form via
// sdk.backend.StandInBackend) and reads the answer as the given type.
package com.kwai.middleware.azeroth.network;

import com.google.gson.GsonBuilder;
import com.kwai.middleware.azeroth.utils.Callback;

import java.util.Map;

import sdk.backend.StandInBackend;

public class AzerothApiRequester {
    public final String name;
    public final String host;
    public final boolean useHttps;
    public final BaseApiParams params;
    public final GsonBuilder gsonBuilder;

    private final String subBiz;
    private final boolean observeOnMainThread;
    private final okhttp3.OkHttpClient client;

    AzerothApiRequester(Builder b) {
        name = b.name; host = b.host; useHttps = b.useHttps; params = b.params; gsonBuilder = b.gsonBuilder;
        subBiz = b.subBiz; observeOnMainThread = b.observeOnMainThread; client = b.okHttpClientBuilder.build();
    }

    public <T> void doPostRequest(String path, java.util.Map<String, String> query, java.util.Map<String, String> form,
                                  okhttp3.RequestBody body, final Class<T> type, final com.kwai.middleware.azeroth.utils.Callback<T> callback) {
        okhttp3.HttpUrl.Builder url = okhttp3.HttpUrl.get(sdk.backend.StandInBackend.base() + "/rest/" + name + "/v1/" + path).newBuilder();
        if (query != null) for (java.util.Map.Entry<String, String> e : query.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
        if (form != null) for (java.util.Map.Entry<String, String> e : form.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
        if (subBiz != null) url.addQueryParameter("subBiz", subBiz);
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url.build()).post(body);
        for (java.util.Map.Entry<String, String> h : sdk.backend.StandInBackend.headers.entrySet()) request.header(h.getKey(), h.getValue());
        final android.os.Handler main = observeOnMainThread ? new android.os.Handler(android.os.Looper.getMainLooper()) : null;
        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override public void onFailure(okhttp3.Call call, java.io.IOException e) {
                deliver(main, () -> callback.onFailure(e));
            }

            @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
                    if (json.has("result") && json.get("result").getAsInt() != 1) throw new java.io.IOException("error " + json.get("result"));
                    T value = gsonBuilder.create().fromJson(json.has("data") ? json.get("data") : json, type);
                    deliver(main, () -> callback.onSuccess(value));
                } catch (Exception e) {
                    deliver(main, () -> callback.onFailure(e));
                }
            }
        });
    }

    private static void deliver(android.os.Handler main, Runnable r) {
        if (main != null) main.post(r); else r.run();
    }

    public <T> void doPostRequest(String path, Map<String, String> form, Class<T> type, final Callback<T> callback) {
        StandInBackend.postAsync(path, form, type, new StandInBackend.Result<T>() {
            @Override public void onSuccess(T value) { callback.onSuccess(value); }

            @Override public void onFailed(Throwable error) { callback.onFailure(error); }
        });
    }

    public static class Builder {
        final String name;
        String host;
        boolean useHttps = true;
        BaseApiParams params;
        final GsonBuilder gsonBuilder = new GsonBuilder();
        final okhttp3.OkHttpClient.Builder okHttpClientBuilder = new okhttp3.OkHttpClient.Builder();
        String subBiz;
        boolean observeOnMainThread = true;

        public Builder(String name) {
            this.name = name;
        }

        public Builder setAzerothApiParams(BaseApiParams params) { this.params = params; return this; }

        public Builder specialHost(String host) { this.host = host; return this; }

        public Builder setUseHttps(boolean useHttps) { this.useHttps = useHttps; return this; }

        public Builder ignoreUrlPathVerify() { return this; }

        public GsonBuilder getGsonBuilder() { return gsonBuilder; }

        public okhttp3.OkHttpClient.Builder getOkHttpClientBuilder() { return okHttpClientBuilder; }

        public Builder setSubBiz(String subBiz) { this.subBiz = subBiz; return this; }

        public Builder setObserveOnMainThread(boolean observeOnMainThread) { this.observeOnMainThread = observeOnMainThread; return this; }

        public AzerothApiRequester build() { return new AzerothApiRequester(this); }
    }
}
