/*
 * Supplies a Retrofit configuration tied to a passport service ID, which is read through a
 * supplier each time it is needed rather than fixed at construction. The client cache, params,
 * retry chain and token handlers all use that same supplier. If the supplier returns a different
 * ID, a different cached OkHttpClient is used, and cookies and token refreshes go to that other
 * service. Items from the call observable pass through a token-expiry check before retry, and
 * errors are handed to a consumer that refreshes on HTTP 401.
 */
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

import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Call;

public abstract class RetrofitPassportConfig extends BaseRetrofitConfig {
  /**
   * Shared by every instance in the process and keyed by service ID string; entries are only added
   * here, never removed.
   */
  public static Map<String, OkHttpClient> sPassportServiceClientMap = new HashMap<>();

  public Supplier<String> mPassportServiceID;

  public RetrofitPassportConfig(Scheduler scheduler) {
    // Defaults the supplier to the manager's current user service ID, looked up on every get
    // rather than once at construction.
    this(() -> PassportManager.getInstance().getUserServiceID(), scheduler);
  }

  public RetrofitPassportConfig(Scheduler scheduler, int type) {
    this(() -> PassportManager.getInstance().getUserServiceID(), scheduler, type);
  }

  public RetrofitPassportConfig(Supplier<String> passportServiceID, Scheduler scheduler) {
    this(passportServiceID, scheduler, 0);
  }

  public RetrofitPassportConfig(
      Supplier<String> passportServiceID, Scheduler scheduler, int type) {
    super(scheduler, type);
    mPassportServiceID = passportServiceID;
  }

  @Override
  public OkHttpClient buildClient() {
    // The ID is resolved when buildClient runs, so building for "a", then "a" again reuses one
    // client, while "b" creates and caches a second.
    String userServiceID = mPassportServiceID.get();
    OkHttpClient client = sPassportServiceClientMap.get(userServiceID);
    if (client == null) {
      // Built only on a cache miss; the value 15 is passed to the base builder as is.
      client = createOkHttpClientBuilder(15).build();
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
    GsonBuilder builder = PassportManager.getInstance().getGsonBuilder();
    builder.registerTypeAdapter(Response.class, new ResponseDeserializer());
    builder.registerTypeAdapter(Response.class, new ResponseSerializer());
    // Null fields are written out as JSON nulls instead of being dropped.
    builder.serializeNulls();
    return builder.create();
  }

  @Override
  public Observable<?> buildObservableBeforeRetry(
      Observable<?> observable, Call<Object> callback, Annotation[] annotations) {
    // The value the base call returns is not used; the chain returned below starts from the
    // original observable.
    super.buildObservableBeforeRetry(observable, callback, annotations);
    // Each item goes through TokenExpiredFunction, which may refresh the token and resubscribe the
    // request; an error is first passed to TokenExpiredConsumer through an async consumer and
    // still propagates afterwards.
    return observable.flatMap(new TokenExpiredFunction(mPassportServiceID, observable))
        .doOnError(AsyncConsumer.create(new TokenExpiredConsumer(mPassportServiceID)));
  }
}
