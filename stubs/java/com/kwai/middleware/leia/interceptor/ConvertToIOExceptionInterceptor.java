// Stand-in for the Leia network SDK's interceptor that turns any failure of a call into an IOException (OkHttp reports
// only IOExceptions to callers).
package com.kwai.middleware.leia.interceptor;


import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ConvertToIOExceptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
