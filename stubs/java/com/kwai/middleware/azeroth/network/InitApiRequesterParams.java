// Stand-in for the Azeroth middleware's API requester config (com.kwai.middleware.azeroth.configs of the SDK): the common
// parameters, the hosts and scheme, request signing and a hook on the OkHttp client builder.
package com.kwai.middleware.azeroth.network;

import java.util.List;

import okhttp3.OkHttpClient;

public interface InitApiRequesterParams {
    BaseApiParams getApiParams();

    default boolean useHttps() {
        return true;
    }

    /** Null: the SDK's default hosts. */
    default List<String> getHosts() {
        return null;
    }

    default boolean enableSecuritySig3() {
        return false;
    }

    default void reprocessOkHttpClientBuilder(OkHttpClient.Builder builder) {
    }
}
