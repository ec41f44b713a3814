/*
 * Before each request, takes any rule stored for the request path. If the rule is unexpired and
 * has a positive delay, blocks the calling thread for that delay before proceeding. The request is
 * sent in every case.
 */
package com.velbeno.retrofit.throttling;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ThrottlingInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    String path = chain.request().url().uri().getPath();
    // The rule is consumed even when it is then skipped as expired or zero, so it never delays
    // more than one request.
    ThrottlingConfig config = ThrottlingConfigHolder.getDefault().remove(path);
    boolean configEnabled = config != null;
    if (!configEnabled) {
      return chain.proceed(chain.request());
    }

    boolean isExpired = config.mPolicyExpireMs <= System.currentTimeMillis();
    boolean disableSleep = config.mNextRequestSleepMs <= 0;

    if (isExpired || disableSleep) {
      return chain.proceed(chain.request());
    }

    try {
      // An interrupt or other failure during the sleep is ignored and the request goes ahead
      // early.
      Thread.sleep(config.mNextRequestSleepMs);
    } catch (Throwable e) {
    }

    return chain.proceed(chain.request());
  }
}
