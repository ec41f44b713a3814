// Stand-in for the network SDK's base Retrofit config: the OkHttp client, Gson and base URL a service is built with,
// and the hook that wraps each call's Observable.
package com.velbeno.retrofit;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Call;

public abstract class BaseRetrofitConfig implements RetrofitConfig {
    protected final Scheduler mScheduler;
    protected final int mType;

    public BaseRetrofitConfig(Scheduler scheduler, int type) {
        mScheduler = scheduler;
        mType = type;
    }

    public abstract String buildBaseUrl();

    public Interceptor getLoggingInterceptor() {
        return null;
    }

    public OkHttpClient.Builder createOkHttpClientBuilder(int timeoutSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        Interceptor logging = getLoggingInterceptor();
        if (logging != null) {
            builder.addInterceptor(logging);
        }
        return builder;
    }

    public OkHttpClient buildClient() {
        return createOkHttpClientBuilder(15).build();
    }

    public Gson buildGson() {
        return new Gson();
    }

    public Scheduler getScheduler() {
        return mScheduler;
    }

    public Observable<?> buildObservableBeforeRetry(Observable<?> observable, Call<Object> call, Annotation[] annotations) {
        return observable;
    }
}
