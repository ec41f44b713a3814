// Stand-in for the passport SDK's API service interface (the calls that the app and its Retrofit implementation make).
package com.velbeno.passport;

import com.kwai.middleware.login.base.ResponseCallback;
import com.kwai.middleware.login.model.BindListResponse;
import com.kwai.middleware.login.model.BindResponse;
import com.kwai.middleware.login.model.EmptyResponse;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.middleware.login.model.UnBindResponse;
import com.kwai.middleware.login.model.UploadToken;
import com.kwai.middleware.login.model.UploadTokens;
import com.velbeno.passport.model.BoundPhoneResponse;
import com.velbeno.passport.model.UserProfileResponse;

public interface PassportApiService {
    void getSnsBindList(ResponseCallback<BindListResponse> callback);

    void getUploadToken(ResponseCallback<UploadToken> callback);

    void unbindSns(String provider, ResponseCallback<UnBindResponse> callback);

    void getBoundPhone(ResponseCallback<BoundPhoneResponse> callback);

    void getUserProfile(ResponseCallback<UserProfileResponse> callback);

    void updateUserProfile(String uploadToken, String nickName, String gender, String constellation, String signature,
                           String birth, String locale, String introduction, String userDefineId, String extraMap,
                           ResponseCallback<UserProfileResponse> callback);

    void batchGetUploadToken(int size, ResponseCallback<UploadTokens> callback);

    void verifyOriginPhone(String smsCode, ResponseCallback<BindResponse> callback);

    void bindNewPhone(String countryCode, String phone, String smsCode, String token, ResponseCallback<BindResponse> callback);

    void bindSnsCode(String appId, String code, ResponseCallback<BindResponse> callback);

    void bindSnsToken(String appId, String accessToken, ResponseCallback<BindResponse> callback);

    void forceBindPhone(String countryCode, String phone, String smsCode, ResponseCallback<BindResponse> callback);

    void bindPhone(String countryCode, String phone, String smsCode, ResponseCallback<BindResponse> callback);

    void sendSmsCodeByUser(int type, boolean useVoice, ResponseCallback<EmptyResponse> callback);

    void sendSmsCode(int type, String countryCode, String phone, boolean useVoice, ResponseCallback<EmptyResponse> callback);

    void verifySmsCodeByUser(int type, String smsCode, ResponseCallback<EmptyResponse> callback);

    void mobileQuickLogin(String appId, int type, String token, String code, ResponseCallback<LoginInfo> callback);

    void loginByTargetUser(String countryCode, String phone, String multiUserToken, long targetUserId, ResponseCallback<LoginInfo> callback);

    void loginBySnsToken(String appId, String accessToken, String extraParam, ResponseCallback<LoginInfo> callback);

    void loginBySnsCode(String appId, String code, String extraParam, ResponseCallback<LoginInfo> callback);

    void loginByPhone(String countryCode, String phone, String smsCode, String extraParam, ResponseCallback<LoginInfo> callback);

    void visitorLogin(ResponseCallback<TokenInfo> callback);

    void requestLoginToken(ResponseCallback<LoginInfo> callback);

    void requestToken(String serviceID, ResponseCallback<TokenInfo> callback);
}
