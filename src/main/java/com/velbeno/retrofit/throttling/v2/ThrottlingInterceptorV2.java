package com.velbeno.retrofit.throttling.v2;

import app.net.fallback.FakeResponses;

import java.io.IOException;

import n.H;
import n.x;

public class ThrottlingInterceptorV2 implements x {
  @Override
  public H intercept(x.a_2 chain) throws IOException {
    String path = chain.request().url().q().getPath();
    ThrottlingManagerV2.ThrottlingResult throttlingResult = ThrottlingManagerV2.get().checkThrottlingResult(path);

    // While throttled, no network call is made; a fake response with code -997 and the stored
    // message is returned.
    return throttlingResult.throttled ? FakeResponses.buildFakeResponse(chain.request(), -997, throttlingResult.message) : chain.proceed(chain.request());
  }
}
