// Stand-in for the Leia network SDK's debug interceptor: logs each request as a curl command line.
package com.kwai.middleware.leia.interceptor;

import android.util.Log;

import com.kwai.middleware.leia.logger.ILeiaLogger;

import okhttp3.Request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CurlLoggingInterceptor implements Interceptor {
    public CurlLoggingInterceptor(ILeiaLogger logger) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("Leia", "curl -X " + request.method() + " '" + request.url() + "'");
        return chain.proceed(request);
    }
}
