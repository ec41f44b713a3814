/*
 * Declares the passport HTTP endpoints as Retrofit calls, each returning an RxJava Observable of
 * the shared Response wrapper. No path is fixed here: every method takes its full endpoint through
 * @Url, so callers choose the address from their URL config. POST methods send form-encoded fields
 * and GET methods send query parameters. Every call except sendSmsCode carries the service ID as
 * sid.
 */
package com.velbeno.passport.retrofit;

import com.kwai.middleware.login.model.BindListResponse;
import com.kwai.middleware.login.model.BindResponse;
import com.kwai.middleware.login.model.EmptyResponse;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.UnBindResponse;
import com.kwai.middleware.login.model.UploadToken;
import com.kwai.middleware.login.model.UploadTokens;
import com.velbeno.passport.model.BoundPhoneResponse;
import com.velbeno.passport.model.UserProfileResponse;
import com.velbeno.retrofit.annotations.ExponentialAPIRetryPolicy;
import com.velbeno.retrofit.model.Response;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PassportApiRetrofitService {
  /**
   * Returns the raw body as a String rather than a model, and the caller parses it into a token.
   * This is one of three calls marked with the exponential retry annotation.
   */
  @ExponentialAPIRetryPolicy
  @FormUrlEncoded
  @POST
  Observable<Response<String>> visitorLogin(@Url String url, @Field("sid") String serviceID);

  /**
   * Uses GET, so sid goes in the query string instead of a form body.
   */
  @GET
  Observable<Response<UserProfileResponse>> getUserProfile(@Url String url, @Query("sid") String serviceID);

  /**
   * Takes only the service ID and returns a full LoginInfo. The implementation's requestToken also
   * calls it when the requested service is the login service.
   */
  @ExponentialAPIRetryPolicy
  @FormUrlEncoded
  @POST
  Observable<Response<LoginInfo>> requestLoginToken(@Url String url, @Field("sid") String serviceID);

  /**
   * extraMap is a single string field, so any map must be serialized by the caller before it is
   * passed.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<LoginInfo>> loginByPhone(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("countryCode") String countryCode,
      @Field("phone") String phone,
      @Field("smsCode") String smsCode,
      @Field("extraMap") String extraMap);

  @FormUrlEncoded
  @POST
  Observable<Response<LoginInfo>> loginBySnsCode(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("appId") String appId,
      @Field("code") String code,
      @Field("extraMap") String extraMap);

  @FormUrlEncoded
  @POST
  Observable<Response<LoginInfo>> loginBySnsToken(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("appId") String appId,
      @Field("accessToken") String accessToken,
      @Field("extraMap") String extraMap);

  /**
   * targetUserId is sent as a long form field alongside the multi-user token and phone.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<LoginInfo>> loginByTargetUser(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("countryCode") String countryCode,
      @Field("phone") String phone,
      @Field("multiUserToken") String multiUserToken,
      @Field("targetUserId") long targetUserId);

  /**
   * type is sent as an int form field, next to the token and code strings.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<LoginInfo>> mobileQuickLogin(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("appId") String appId,
      @Field("type") int type,
      @Field("token") String token,
      @Field("code") String code);

  /**
   * The only call here without a sid field: the request names its target only through countryCode
   * and phone, with useVoice sent as a boolean field.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<EmptyResponse>> sendSmsCode(
      @Url String url,
      @Field("type") int type,
      @Field("countryCode") String countryCode,
      @Field("phone") String phone,
      @Field("useVoice") boolean useVoice);

  /**
   * Unlike sendSmsCode, it sends no country code or phone, only type, sid and useVoice.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<EmptyResponse>> sendSmsCodeByUser(
      @Url String url,
      @Field("type") int type,
      @Field("sid") String serviceID,
      @Field("useVoice") boolean useVoice);

  @FormUrlEncoded
  @POST
  Observable<Response<BindResponse>> bindPhone(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("countryCode") String countryCode,
      @Field("phone") String phone,
      @Field("smsCode") String smsCode);

  @FormUrlEncoded
  @POST
  Observable<Response<EmptyResponse>> verifySmsCodeByUser(
      @Url String url,
      @Field("type") int type,
      @Field("sid") String serviceID,
      @Field("smsCode") String smsCode);

  /**
   * Sends only sid and smsCode, and returns a BindResponse like the other binding steps.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<BindResponse>> verifyOriginPhone(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("smsCode") String smsCode);

  /**
   * The Java parameter token is sent under the form name originCode.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<BindResponse>> bindNewPhone(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("countryCode") String countryCode,
      @Field("phone") String phone,
      @Field("smsCode") String smsCode,
      @Field("originCode") String token);

  @FormUrlEncoded
  @POST
  Observable<Response<BindResponse>> bindSnsCode(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("appId") String appId,
      @Field("code") String code);

  @FormUrlEncoded
  @POST
  Observable<Response<BindResponse>> bindSnsToken(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("appId") String appId,
      @Field("accessToken") String accessToken);

  /**
   * Takes the same fields as bindPhone, but the caller supplies a separate endpoint.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<BindResponse>> forceBindPhone(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("countryCode") String countryCode,
      @Field("phone") String phone,
      @Field("smsCode") String smsCode);

  @GET
  Observable<Response<UploadToken>> getUploadToken(@Url String url, @Query("sid") String serviceID);

  /**
   * Posted as a form even though it only reads, so sid travels in the body.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<BindListResponse>> snsBindList(@Url String url, @Field("sid") String serviceID);

  /**
   * provider is sent under the form name type.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<UnBindResponse>> unbindSns(@Url String url, @Field("sid") String serviceID, @Field("type") String provider);

  /**
   * Also a form POST that only reads, so sid goes in the body as well.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<BoundPhoneResponse>> getBoundPhone(@Url String url, @Field("sid") String serviceID);

  /**
   * size is sent as an integer query parameter next to sid.
   */
  @GET
  Observable<Response<UploadTokens>> batchGetUploadToken(@Url String url, @Query("sid") String serviceID, @Query("size") int size);

  /**
   * Several Java names differ from the wire names: file is sent as uploadToken, birthday as birth
   * and description as introduction.
   */
  @FormUrlEncoded
  @POST
  Observable<Response<UserProfileResponse>> updateUserProfile(
      @Url String url,
      @Field("sid") String serviceID,
      @Field("uploadToken") String file,
      @Field("nickName") String nickName,
      @Field("gender") String gender,
      @Field("constellation") String constellation,
      @Field("signature") String signature,
      @Field("birth") String birthday,
      @Field("locale") String locale,
      @Field("introduction") String description,
      @Field("userDefineId") String userDefineId,
      @Field("extraMap") String extraMap);

  /**
   * Generic token call for services other than the login service. Like visitorLogin, it yields a
   * raw String body for the caller to parse.
   */
  @ExponentialAPIRetryPolicy
  @FormUrlEncoded
  @POST
  Observable<Response<String>> requestToken(@Url String url, @Field("sid") String serviceID);
}
