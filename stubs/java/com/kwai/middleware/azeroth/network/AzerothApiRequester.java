// Stand-in for the Azeroth middleware's API requester: holds its settings (host, https, params, Gson). The
// passport stand-in (PassportAzerothApiServiceImpl) sends its requests itself; doPostRequest posts a form to the
// local server (sdk.backend.StandInBackend) and reads the answer as the given type.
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

    AzerothApiRequester(Builder b) {
        name = b.name; host = b.host; useHttps = b.useHttps; params = b.params; gsonBuilder = b.gsonBuilder;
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

        public Builder(String name) {
            this.name = name;
        }

        public Builder setAzerothApiParams(BaseApiParams params) { this.params = params; return this; }

        public Builder specialHost(String host) { this.host = host; return this; }

        public Builder setUseHttps(boolean useHttps) { this.useHttps = useHttps; return this; }

        public Builder ignoreUrlPathVerify() { return this; }

        public GsonBuilder getGsonBuilder() { return gsonBuilder; }

        public AzerothApiRequester build() { return new AzerothApiRequester(this); }
    }
}
