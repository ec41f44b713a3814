// Stand-in for the Leia network SDK's mocking interceptor (no request is mocked here).
package com.kwai.middleware.leia.interceptor;

import com.kwai.middleware.leia.mocker.LeiaRequestMocker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MockerInterceptor implements Interceptor {
    public MockerInterceptor(LeiaRequestMocker mocker) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
