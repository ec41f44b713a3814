/*
 * For a path inside a recorded throttle window, returns a locally built response with code -997
 * and the stored message instead of calling the network. Otherwise the request proceeds.
 */
package com.velbeno.retrofit.throttling.v2;

import app.net.fallback.FakeResponses;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ThrottlingInterceptorV2 implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    String path = chain.request().url().uri().getPath();
    ThrottlingManagerV2.ThrottlingResult throttlingResult = ThrottlingManagerV2.get().checkThrottlingResult(path);

    return throttlingResult.throttled ? FakeResponses.buildFakeResponse(chain.request(), -997, throttlingResult.message) : chain.proceed(chain.request());
  }
}
