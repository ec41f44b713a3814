// Stand-in for the network SDK's manager: holds the init config.
package com.velbeno.retrofit;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    private RetrofitInitConfig initConfig;

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public void init(RetrofitInitConfig config) {
        initConfig = config;
    }

    public RetrofitInitConfig getInitConfig() {
        return initConfig;
    }

    public Context getContext() {
        return initConfig == null ? null : initConfig.getContext();
    }

    /** A service of the given interface on the config's base URL, client and Gson; each call's Observable goes
     * through the config's buildObservableBeforeRetry. */
    public static <T> T create(BaseRetrofitConfig config, Class<T> service) {
        RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.createWithScheduler(config.getScheduler());
        CallAdapter.Factory wrapping = new CallAdapter.Factory() {
            @Override
            public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                @SuppressWarnings("unchecked")
                CallAdapter<Object, Object> inner = (CallAdapter<Object, Object>) rx.get(returnType, annotations, retrofit);
                if (inner == null) {
                    return null;
                }
                return new CallAdapter<Object, Object>() {
                    @Override
                    public Type responseType() {
                        return inner.responseType();
                    }

                    @Override
                    public Object adapt(Call<Object> call) {
                        Object adapted = inner.adapt(call);
                        return adapted instanceof Observable
                                ? config.buildObservableBeforeRetry((Observable<?>) adapted, call, annotations) : adapted;
                    }
                };
            }
        };
        return new Retrofit.Builder()
                .baseUrl(config.buildBaseUrl())
                .client(config.buildClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(config.buildGson()))
                .addCallAdapterFactory(wrapping)
                .build()
                .create(service);
    }
}
