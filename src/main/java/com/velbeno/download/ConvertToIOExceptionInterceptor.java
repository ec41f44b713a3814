/*
 * An OkHttp interceptor that rethrows any exception from the rest of the chain as an IOException,
 * wrapping the others so the original stays as the cause.
 */
package com.velbeno.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ConvertToIOExceptionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw e;
            }
            throw new IOException(e);
        }
    }
}
