// Stand-in for the Leia network SDK's common-parameter interceptor (no common parameters are added here).
package com.kwai.middleware.leia.interceptor;

import com.kwai.middleware.leia.handler.LeiaParamProcessor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {
    public ParamInterceptor(LeiaParamProcessor processor) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
