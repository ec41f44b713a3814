// Stand-in for the Leia network SDK's routing interceptor (requests keep their host here).
package com.kwai.middleware.leia.interceptor;

import com.kwai.middleware.leia.handler.LeiaApiRouter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RouterInterceptor implements Interceptor {
    public RouterInterceptor(LeiaApiRouter router) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
