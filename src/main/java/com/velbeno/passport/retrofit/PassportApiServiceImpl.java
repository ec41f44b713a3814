/*
 * Implements the passport API service by sending each call through the Retrofit service interface
 * and reporting the outcome to a ResponseCallback. Every method runs the same pipeline. It fetches
 * the service from PassportRetrofitManager and calls it with an endpoint from the init config's
 * PassportUrlConfig, usually together with the login service ID. ResponseFunction then unwraps the
 * Response, and consumers forward success to onSuccess and errors to onFailed. Login and token
 * calls add a doOnNext step that stores the resulting TokenInfo in PassportManager before the
 * callback runs. PassportManager's init config must be set before any call, because every method
 * reads it.
 */
package com.velbeno.passport.retrofit;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.kwai.middleware.login.base.ResponseCallback;
import com.kwai.middleware.login.model.BindListResponse;
import com.kwai.middleware.login.model.BindResponse;
import com.kwai.middleware.login.model.EmptyResponse;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.middleware.login.model.UnBindResponse;
import com.kwai.middleware.login.model.UploadToken;
import com.kwai.middleware.login.model.UploadTokens;
import com.velbeno.passport.EncryptParamHandler;
import com.velbeno.passport.PassportApiService;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.PassportUrlConfig;
import com.velbeno.passport.model.BoundPhoneResponse;
import com.velbeno.passport.model.UserProfileResponse;
import com.velbeno.retrofit.consumer.ResponseFunction;

import io.reactivex.functions.Consumer;

/**
 * The Disposable returned by each subscribe call is not kept, so the CheckResult lint check is
 * suppressed for the whole class.
 */
@SuppressLint("CheckResult")
public class PassportApiServiceImpl implements PassportApiService {

  /**
   * Each call creates a fresh instance and hands it to PassportManager. The class keeps no state,
   * so replacing one instance with another changes no behaviour.
   */
  public static void register() {
    PassportManager.getInstance().setApiService(new PassportApiServiceImpl());
  }

  /**
   * Read on every call rather than cached, so each request uses whatever init config
   * PassportManager holds at that moment.
   */
  private String getLoginServiceID() {
    return PassportManager.getInstance().getInitConfig().getLoginServiceID();
  }

  private PassportUrlConfig getUrlConfig(){
    return PassportManager.getInstance().getInitConfig().getUrlConfig();
  }

  /**
   * Always stores the token under the login service ID. Every method that yields LoginInfo uses
   * it, including requestToken's login branch.
   */
  private void setLoginToken(LoginInfo loginInfo) {
    setToken(
        PassportManager.getInstance().getInitConfig().getLoginServiceID(),
        loginInfo.getTokenInfo());
  }

  private void setToken(String serviceID, TokenInfo tokenInfo) {
    PassportManager.getInstance().setToken(serviceID, tokenInfo);
  }

  @Override
  public void getSnsBindList(ResponseCallback<BindListResponse> callback) {
    // This is the template for the plain calls. The type arguments of ResponseFunction and
    // OnNextConsumer are inferred so that the unwrapped payload matches the callback type, here
    // BindListResponse.
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .snsBindList(getUrlConfig().getSnsBindListUrl(), getLoginServiceID())
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void getUploadToken(ResponseCallback<UploadToken> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .getUploadToken(getUrlConfig().getUploadToken(), getLoginServiceID())
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void unbindSns(String provider, ResponseCallback<UnBindResponse> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .unbindSns(getUrlConfig().unbindSnsUrl(), getLoginServiceID(), provider)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void getBoundPhone(ResponseCallback<BoundPhoneResponse> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .getBoundPhone(getUrlConfig().getBoundPhoneUrl(), getLoginServiceID())
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void getUserProfile(ResponseCallback<UserProfileResponse> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .getUserProfile(getUrlConfig().getUserProfile(), getLoginServiceID())
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  /**
   * All profile fields are forwarded unchanged in the interface's order, and the interface maps
   * them to form names such as uploadToken and introduction.
   */
  @Override
  public void updateUserProfile(
      String uploadToken,
      String nickName,
      String gender,
      String constellation,
      String signature,
      String birth,
      String locale,
      String introduction,
      String userDefineId,
      String extraMap,
      ResponseCallback<UserProfileResponse> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .updateUserProfile(
            getUrlConfig().updateUserProfile(),
            getLoginServiceID(),
            uploadToken,
            nickName,
            gender,
            constellation,
            signature,
            birth,
            locale,
            introduction,
            userDefineId,
            extraMap)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  /**
   * size is forwarded unchanged, with no range check here.
   */
  @Override
  public void batchGetUploadToken(int size, ResponseCallback<UploadTokens> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .batchGetUploadToken(
            getUrlConfig().batchGetUploadToken(), getLoginServiceID(), size)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  /**
   * Sends only the SMS code with the login service ID, and the resulting BindResponse reaches the
   * caller unchanged.
   */
  @Override
  public void verifyOriginPhone(String smsCode, ResponseCallback<BindResponse> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .verifyOriginPhone(
            getUrlConfig().verifyOriginPhoneUrl(), getLoginServiceID(), smsCode)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void bindNewPhone(
      String countryCode,
      String phone,
      String smsCode,
      String token,
      ResponseCallback<BindResponse> callback) {
    // The phone number passes through EncryptParamHandler.encryptWithFix before sending, while
    // countryCode, smsCode and token go as given. The same transform is applied in bindPhone,
    // forceBindPhone, sendSmsCode, loginByPhone and loginByTargetUser.
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .bindNewPhone(
            getUrlConfig().bindNewPhoneUrl(),
            getLoginServiceID(),
            countryCode,
            EncryptParamHandler.encryptWithFix(phone),
            smsCode,
            token)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void bindSnsCode(String appId, String code, ResponseCallback<BindResponse> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .bindSnsCode(getUrlConfig().bindSnsCodeUrl(), getLoginServiceID(), appId, code)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void bindSnsToken(
          String appId, String accessToken, ResponseCallback<BindResponse> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .bindSnsToken(getUrlConfig().bindSnsTokenUrl(), getLoginServiceID(), appId, accessToken)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void forceBindPhone(
      String countryCode,
      String phone,
      String smsCode,
      ResponseCallback<BindResponse> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .forceBindPhone(
            getUrlConfig().forceBindPhoneUrl(),
            getLoginServiceID(),
            countryCode,
            EncryptParamHandler.encryptWithFix(phone),
            smsCode)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void bindPhone(
      String countryCode,
      String phone,
      String smsCode,
      ResponseCallback<BindResponse> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .bindPhone(
            getUrlConfig().bindPhoneUrl(),
            getLoginServiceID(),
            countryCode,
            EncryptParamHandler.encryptWithFix(phone),
            smsCode)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void sendSmsCodeByUser(
      int type, boolean useVoice, ResponseCallback<EmptyResponse> callback) {
    // No phone is encrypted or sent here; the request carries only type, the login service ID and
    // useVoice.
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .sendSmsCodeByUser(
            getUrlConfig().sendSmsCodeByUser(), type, getLoginServiceID(),
            useVoice)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void sendSmsCode(
      int type,
      String countryCode,
      String phone,
      boolean useVoice,
      ResponseCallback<EmptyResponse> callback) {
    // Uses no service ID at all, so the recipient is defined only by countryCode and the encrypted
    // phone.
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .sendSmsCode(
            getUrlConfig().getSmsCodeUrl(),
            type,
            countryCode,
            EncryptParamHandler.encryptWithFix(phone),
            useVoice)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void verifySmsCodeByUser(
      int type, String smsCode, ResponseCallback<EmptyResponse> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .verifySmsCodeByUser(
            getUrlConfig().verifySmsCodeByUser(),
            type,
            getLoginServiceID(),
            smsCode)
        .map(new ResponseFunction<>())
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }


  @Override
  public void mobileQuickLogin(
      String appId,
      int type,
      String token,
      String code,
      ResponseCallback<LoginInfo> callback) {
    // doOnNext runs before the subscriber, so the token is stored in PassportManager before
    // onSuccess fires. If storing throws, RxJava routes the exception to onError and the caller
    // gets onFailed instead.
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .mobileQuickLogin(
            getUrlConfig().mobileQuickLoginUrl(),
            getLoginServiceID(),
            appId,
            type,
            token,
            code)
        .map(new ResponseFunction<>())
        .doOnNext(this::setLoginToken)
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void loginByTargetUser(
      String countryCode,
      String phone,
      String multiUserToken,
      long targetUserId,
      ResponseCallback<LoginInfo> callback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .loginByTargetUser(
            getUrlConfig().loginByTargetUser(),
            getLoginServiceID(),
            countryCode,
            EncryptParamHandler.encryptWithFix(phone),
            multiUserToken,
            targetUserId)
        .map(new ResponseFunction<>())
        .doOnNext(this::setLoginToken)
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void loginBySnsToken(
      final String appId,
      final String accessToken,
      String extraParam,
      final ResponseCallback<LoginInfo> loginCallback) {
    // extraParam is forwarded unchanged as the extraMap form field.
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .loginBySnsToken(
            getUrlConfig().loginBySnsTokenUrl(), getLoginServiceID(),
            appId, accessToken, extraParam)
        .map(new ResponseFunction<>())
        .doOnNext(this::setLoginToken)
        .subscribe(new OnNextConsumer<>(loginCallback), new OnErrorConsumer(loginCallback));
  }

  @Override
  public void loginBySnsCode(
      final String appId,
      final String code,
      String extraParam,
      final ResponseCallback<LoginInfo> loginCallback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .loginBySnsCode(
            getUrlConfig().loginBySnsCodeUrl(), getLoginServiceID(), appId,
            code, extraParam)
        .map(new ResponseFunction<>())
        .doOnNext(this::setLoginToken)
        .subscribe(new OnNextConsumer<>(loginCallback), new OnErrorConsumer(loginCallback));
  }

  @Override
  public void loginByPhone(
      final String countryCode,
      final String phone,
      final String smsCode,
      String extraParam,
      ResponseCallback<LoginInfo> loginCallback) {
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .loginByPhone(
            getUrlConfig().loginByPhoneUrl(), getLoginServiceID(),
            countryCode, EncryptParamHandler.encryptWithFix(phone), smsCode, extraParam)
        .map(new ResponseFunction<>())
        .doOnNext(this::setLoginToken)
        .subscribe(new OnNextConsumer<>(loginCallback), new OnErrorConsumer(loginCallback));
  }

  @Override
  public void visitorLogin(ResponseCallback<TokenInfo> callback) {
    // Visitor login uses the separate visitor service ID. It is captured once so the request, the
    // parser and the stored token all use the same value.
    final String serviceID = PassportManager.getInstance().getInitConfig().getVisitorServiceID();
    // The body arrives as a raw String, and TokenInfo.parseTokenFromResponse turns it into a
    // TokenInfo for the visitor ID. That token is stored under the visitor ID, not the login ID,
    // before the callback receives it.
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .visitorLogin(getUrlConfig().visitorLogin(), serviceID)
        .map(new ResponseFunction<>())
        .map(s -> TokenInfo.parseTokenFromResponse(serviceID, s))
        .doOnNext(tokeInfo -> setToken(serviceID, tokeInfo))
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void requestLoginToken(ResponseCallback<LoginInfo> callback) {
    // Refreshes the login token with the login service ID. The stored token is replaced before
    // onSuccess receives the full LoginInfo.
    PassportRetrofitManager.getInstance()
        .getApiRetrofitService()
        .requestLoginToken(getUrlConfig().requestLoginTokenUrl(), getLoginServiceID())
        .map(new ResponseFunction<>())
        .doOnNext(this::setLoginToken)
        .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
  }

  @Override
  public void requestToken(String serviceID, ResponseCallback<TokenInfo> callback) {
    // TextUtils.equals treats two nulls as equal, so a null serviceID takes the login branch only
    // when the login service ID is also null. Example: with login ID a, requestToken(a) goes to
    // the login endpoint, while requestToken(b) takes the generic branch with requestTokenUrl(b).
    if (TextUtils.equals(serviceID, getLoginServiceID())) {
      // Reuses the login-token endpoint, so the login service always refreshes through LoginInfo
      // and stores its token through setLoginToken.
      PassportRetrofitManager.getInstance()
          .getApiRetrofitService()
          .requestLoginToken(getUrlConfig().requestLoginTokenUrl(), serviceID)
          .map(new ResponseFunction<>())
          .doOnNext(this::setLoginToken)
          .subscribe(
              loginInfo -> {
                // The stream emits LoginInfo but the callback expects TokenInfo, so OnNextConsumer
                // cannot be reused and the token is extracted here.
                if (callback != null) {
                  callback.onSuccess(loginInfo.getTokenInfo());
                }
              },
              new OnErrorConsumer(callback));
    } else {
      // Other services get a per-service URL and a raw String body, which is parsed and stored
      // under the requested serviceID.
      PassportRetrofitManager.getInstance()
          .getApiRetrofitService()
          .requestToken(getUrlConfig().requestTokenUrl(serviceID), serviceID)
          .map(new ResponseFunction<>())
          .map(s -> TokenInfo.parseTokenFromResponse(serviceID, s))
          .doOnNext(tokeInfo -> setToken(serviceID, tokeInfo))
          .subscribe(new OnNextConsumer<>(callback), new OnErrorConsumer(callback));
    }
  }

  /**
   * Left as a raw type so one class serves callbacks of every payload type. With a null callback,
   * the error is ignored.
   */
  private static class OnErrorConsumer implements Consumer<Throwable> {
    public ResponseCallback mCallback;

    public OnErrorConsumer(ResponseCallback callback) {
      mCallback = callback;
    }

    @Override
    public void accept(Throwable throwable) {
      if (mCallback != null) {
        mCallback.onFailed(throwable);
      }
    }
  }

  /**
   * Forwards the unwrapped payload to onSuccess. Like OnErrorConsumer, it accepts a null callback,
   * so callers may pass null.
   */
  private static class OnNextConsumer<T> implements Consumer<T> {
    public ResponseCallback<T> mCallback;

    public OnNextConsumer(ResponseCallback<T> callback) {
      mCallback = callback;
    }

    @Override
    public void accept(T t) {
      if (mCallback != null) {
        mCallback.onSuccess(t);
      }
    }
  }
}
