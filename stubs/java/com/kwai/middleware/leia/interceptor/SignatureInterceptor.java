// Stand-in for the Leia network SDK's signing interceptor (requests are not signed here).
package com.kwai.middleware.leia.interceptor;

import com.kwai.middleware.leia.handler.LeiaParamProcessor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SignatureInterceptor implements Interceptor {
    public SignatureInterceptor(LeiaParamProcessor processor) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
