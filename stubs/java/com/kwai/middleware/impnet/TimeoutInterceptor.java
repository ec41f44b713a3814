// Stand-in for the comment network SDK's timeout interceptor: a "writeTimeout" query parameter (ms) sets the call's
// write timeout.
package com.kwai.middleware.impnet;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
        String writeTimeout = chain.request().url().queryParameter("writeTimeout");
        if (writeTimeout != null) {
            try {
                return chain.withWriteTimeout(Integer.parseInt(writeTimeout), TimeUnit.MILLISECONDS).proceed(chain.request());
            } catch (NumberFormatException ignored) {
            }
        }
        return chain.proceed(chain.request());
    }
}
