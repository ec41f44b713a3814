// Stand-in for the Leia network SDK's blocker: may change the OkHttp and Retrofit builders before they are built.
package com.kwai.middleware.leia.blocker;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public interface LeiaNetworkBlocker {
    OkHttpClient.Builder onBuildOkHttp(OkHttpClient.Builder builder);

    Retrofit.Builder onBuildRetrofit(Retrofit.Builder builder);
}
