package com.velbeno.retrofit.passport;

import com.google.gson.Gson;
import com.velbeno.passport.PassportManager;
import com.velbeno.retrofit.BaseRetrofitConfig;
import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.retrofit.consumer.AsyncConsumer;
import com.velbeno.retrofit.model.Response;
import com.velbeno.retrofit.model.ResponseDeserializer;
import com.velbeno.retrofit.model.ResponseSerializer;
import com.velbeno.utility.function.Supplier;

import e.m.e.d_2;

import g.c.o_2;
import g.c.w;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import n.B;

import q.c_2;

/**
 * Retrofit config whose client, params, Gson and token handling all follow the passport service ID
 * given by a supplier.
 */
public abstract class RetrofitPassportConfig extends BaseRetrofitConfig {
  /**
   * Shared by all instances, so configs resolving to the same service ID reuse one client.
   */
  public static Map<String, B> sPassportServiceClientMap = new HashMap<>();

  public Supplier<String> mPassportServiceID;

  /**
   * Defaults to the user service ID from PassportManager, read at each use rather than at
   * construction.
   */
  public RetrofitPassportConfig(w scheduler) {
    this(() -> PassportManager.getInstance().getUserServiceID(), scheduler);
  }

  public RetrofitPassportConfig(w scheduler, int type) {
    this(() -> PassportManager.getInstance().getUserServiceID(), scheduler, type);
  }

  public RetrofitPassportConfig(Supplier<String> passportServiceID, w scheduler) {
    this(passportServiceID, scheduler, 0);
  }

  public RetrofitPassportConfig(
      Supplier<String> passportServiceID, w scheduler, int type) {
    super(scheduler, type);
    mPassportServiceID = passportServiceID;
  }

  @Override
  public B buildClient() {
    // Read on every build, so a change in service ID selects or creates a different cached client.
    String userServiceID = mPassportServiceID.get();
    B client = sPassportServiceClientMap.get(userServiceID);
    if (client == null) {
      client = createOkHttpClientBuilder(15).a();
      sPassportServiceClientMap.put(userServiceID, client);
    }
    return client;
  }

  @Override
  public RetrofitConfig.Params buildParams() {
    return new RetrofitPassportParams(mPassportServiceID);
  }

  @Override
  public Gson buildGson() {
    d_2 builder = PassportManager.getInstance().getGsonBuilder();
    // Response is handled by the custom serializer and deserializer on top of the passport Gson
    // settings.
    builder.a(Response.class, new ResponseDeserializer());
    builder.a(Response.class, new ResponseSerializer());
    builder.c();
    return builder.a();
  }

  @Override
  public o_2<?> buildObservableBeforeRetry(
      o_2<?> observable, c_2<Object> callback, Annotation[] annotations) {
    super.buildObservableBeforeRetry(observable, callback, annotations);
    // TokenExpiredFunction may resubscribe to the original observable after a refresh; errors go
    // to TokenExpiredConsumer, which acts only on HTTP 401.
    return observable.flatMap(new TokenExpiredFunction(mPassportServiceID, observable))
        .doOnError(AsyncConsumer.create(new TokenExpiredConsumer(mPassportServiceID)));
  }
}
