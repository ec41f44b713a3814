// Stand-in for the Leia network SDK's protocol interceptor: the request goes over https or http as the supplier says.
package com.kwai.middleware.leia.interceptor;

import com.kwai.middleware.skywalker.function.Supplier;

import okhttp3.Request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProtocolInterceptor implements Interceptor {
    private final Supplier<Boolean> useHttps;

    public ProtocolInterceptor(Supplier<Boolean> useHttps) {
        this.useHttps = useHttps;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String scheme = Boolean.TRUE.equals(useHttps.get()) ? "https" : "http";
        if (!scheme.equals(request.url().scheme())) {
            request = request.newBuilder().url(request.url().newBuilder().scheme(scheme).build()).build();
        }
        return chain.proceed(request);
    }
}
