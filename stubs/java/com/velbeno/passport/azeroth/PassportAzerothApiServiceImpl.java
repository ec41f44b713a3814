// Stand-in for the passport SDK's Azeroth API service: each passport call is a form POST to the local server
// (sdk.backend.StandInBackend), at the path the init config's PassportUrlConfig gives, with the same form fields
// as the app's PassportApiRetrofitService. Sign-in answers store the login service's token in PassportManager.
package com.velbeno.passport.azeroth;

import com.google.gson.JsonObject;
import com.kwai.middleware.login.base.ResponseCallback;
import com.kwai.middleware.login.model.BindListResponse;
import com.kwai.middleware.login.model.BindResponse;
import com.kwai.middleware.login.model.EmptyResponse;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.middleware.login.model.UnBindResponse;
import com.kwai.middleware.login.model.UploadToken;
import com.kwai.middleware.login.model.UploadTokens;
import com.velbeno.passport.PassportApiService;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.PassportUrlConfig;
import com.velbeno.passport.model.BoundPhoneResponse;
import com.velbeno.passport.model.UserProfileResponse;

import java.util.HashMap;
import java.util.Map;

import sdk.backend.StandInBackend;

public class PassportAzerothApiServiceImpl implements PassportApiService {
    public static void register() {
        PassportManager.getInstance().setApiService(new PassportAzerothApiServiceImpl());
    }

    private interface Parser<T> {
        T parse(JsonObject body);
    }

    private static String sid() {
        return PassportManager.getInstance().getInitConfig().getLoginServiceID();
    }

    private static PassportUrlConfig urls() {
        return PassportManager.getInstance().getInitConfig().getUrlConfig();
    }

    private static Map<String, Object> form(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static <T> void call(String path, Map<String, Object> form, final Parser<T> parser, final ResponseCallback<T> cb) {
        StandInBackend.postAsync(path, form, new StandInBackend.Callback() {
            @Override public void onSuccess(JsonObject body) {
                T value;
                try {
                    value = parser.parse(body);
                } catch (Throwable t) {
                    if (cb != null) cb.onFailed(t);
                    return;
                }
                if (cb != null) cb.onSuccess(value);
            }

            @Override public void onFailed(Throwable error) {
                if (cb != null) cb.onFailed(error);
            }
        });
    }

    private static <T> Parser<T> as(final Class<T> type) {
        return body -> StandInBackend.GSON.fromJson(body, type);
    }

    private static Parser<LoginInfo> login() {
        return body -> {
            LoginInfo info = LoginInfo.parse(sid(), body);
            if (info.passToken != null) PassportManager.getInstance().setPassToken(info.passToken);
            PassportManager.getInstance().setToken(sid(), info.getTokenInfo());
            return info;
        };
    }

    private static Parser<TokenInfo> token(final String serviceID) {
        return body -> {
            TokenInfo info = TokenInfo.parseToken(serviceID, body);
            PassportManager.getInstance().setToken(serviceID, info);
            return info;
        };
    }

    @Override public void getSnsBindList(ResponseCallback<BindListResponse> cb) {
        call(urls().getSnsBindListUrl(), form("sid", sid()), as(BindListResponse.class), cb);
    }

    @Override public void getUploadToken(ResponseCallback<UploadToken> cb) {
        call(urls().getUploadToken(), form("sid", sid()), as(UploadToken.class), cb);
    }

    @Override public void unbindSns(String provider, ResponseCallback<UnBindResponse> cb) {
        call(urls().unbindSnsUrl(), form("sid", sid(), "type", provider), as(UnBindResponse.class), cb);
    }

    @Override public void getBoundPhone(ResponseCallback<BoundPhoneResponse> cb) {
        call(urls().getBoundPhoneUrl(), form("sid", sid()), as(BoundPhoneResponse.class), cb);
    }

    @Override public void getUserProfile(ResponseCallback<UserProfileResponse> cb) {
        call(urls().getUserProfile(), form("sid", sid()), as(UserProfileResponse.class), cb);
    }

    @Override public void updateUserProfile(String uploadToken, String nickName, String gender, String constellation, String signature,
                                            String birth, String locale, String introduction, String userDefineId, String extraMap,
                                            ResponseCallback<UserProfileResponse> cb) {
        call(urls().updateUserProfile(), form("sid", sid(), "uploadToken", uploadToken, "nickName", nickName, "gender", gender,
                "constellation", constellation, "signature", signature, "birth", birth, "locale", locale, "introduction", introduction,
                "userDefineId", userDefineId, "extraMap", extraMap), as(UserProfileResponse.class), cb);
    }

    @Override public void batchGetUploadToken(int size, ResponseCallback<UploadTokens> cb) {
        call(urls().batchGetUploadToken(), form("sid", sid(), "size", size), as(UploadTokens.class), cb);
    }

    @Override public void verifyOriginPhone(String smsCode, ResponseCallback<BindResponse> cb) {
        call(urls().verifyOriginPhoneUrl(), form("sid", sid(), "smsCode", smsCode), as(BindResponse.class), cb);
    }

    @Override public void bindNewPhone(String countryCode, String phone, String smsCode, String token, ResponseCallback<BindResponse> cb) {
        call(urls().bindNewPhoneUrl(), form("sid", sid(), "countryCode", countryCode, "phone", phone, "smsCode", smsCode, "originCode", token), as(BindResponse.class), cb);
    }

    @Override public void bindSnsCode(String appId, String code, ResponseCallback<BindResponse> cb) {
        call(urls().bindSnsCodeUrl(), form("sid", sid(), "appId", appId, "code", code), as(BindResponse.class), cb);
    }

    @Override public void bindSnsToken(String appId, String accessToken, ResponseCallback<BindResponse> cb) {
        call(urls().bindSnsTokenUrl(), form("sid", sid(), "appId", appId, "accessToken", accessToken), as(BindResponse.class), cb);
    }

    @Override public void forceBindPhone(String countryCode, String phone, String smsCode, ResponseCallback<BindResponse> cb) {
        call(urls().forceBindPhoneUrl(), form("sid", sid(), "countryCode", countryCode, "phone", phone, "smsCode", smsCode), as(BindResponse.class), cb);
    }

    @Override public void bindPhone(String countryCode, String phone, String smsCode, ResponseCallback<BindResponse> cb) {
        call(urls().bindPhoneUrl(), form("sid", sid(), "countryCode", countryCode, "phone", phone, "smsCode", smsCode), as(BindResponse.class), cb);
    }

    @Override public void sendSmsCodeByUser(int type, boolean useVoice, ResponseCallback<EmptyResponse> cb) {
        call(urls().sendSmsCodeByUser(), form("type", type, "sid", sid(), "useVoice", useVoice), as(EmptyResponse.class), cb);
    }

    @Override public void sendSmsCode(int type, String countryCode, String phone, boolean useVoice, ResponseCallback<EmptyResponse> cb) {
        call(urls().getSmsCodeUrl(), form("type", type, "countryCode", countryCode, "phone", phone, "useVoice", useVoice), as(EmptyResponse.class), cb);
    }

    @Override public void verifySmsCodeByUser(int type, String smsCode, ResponseCallback<EmptyResponse> cb) {
        call(urls().verifySmsCodeByUser(), form("type", type, "sid", sid(), "smsCode", smsCode), as(EmptyResponse.class), cb);
    }

    @Override public void mobileQuickLogin(String appId, int type, String token, String code, ResponseCallback<LoginInfo> cb) {
        call(urls().mobileQuickLoginUrl(), form("sid", sid(), "appId", appId, "type", type, "token", token, "code", code), login(), cb);
    }

    @Override public void loginByTargetUser(String countryCode, String phone, String multiUserToken, long targetUserId, ResponseCallback<LoginInfo> cb) {
        call(urls().loginByTargetUser(), form("sid", sid(), "countryCode", countryCode, "phone", phone, "multiUserToken", multiUserToken, "targetUserId", targetUserId), login(), cb);
    }

    @Override public void loginBySnsToken(String appId, String accessToken, String extraParam, ResponseCallback<LoginInfo> cb) {
        call(urls().loginBySnsTokenUrl(), form("sid", sid(), "appId", appId, "accessToken", accessToken, "extraMap", extraParam), login(), cb);
    }

    @Override public void loginBySnsCode(String appId, String code, String extraParam, ResponseCallback<LoginInfo> cb) {
        call(urls().loginBySnsCodeUrl(), form("sid", sid(), "appId", appId, "code", code, "extraMap", extraParam), login(), cb);
    }

    @Override public void loginByPhone(String countryCode, String phone, String smsCode, String extraParam, ResponseCallback<LoginInfo> cb) {
        call(urls().loginByPhoneUrl(), form("sid", sid(), "countryCode", countryCode, "phone", phone, "smsCode", smsCode, "extraMap", extraParam), login(), cb);
    }

    @Override public void visitorLogin(ResponseCallback<TokenInfo> cb) {
        String serviceID = PassportManager.getInstance().getInitConfig().getVisitorServiceID();
        call(urls().visitorLogin(), form("sid", serviceID), token(serviceID), cb);
    }

    @Override public void requestLoginToken(ResponseCallback<LoginInfo> cb) {
        call(urls().requestLoginTokenUrl(), form("sid", sid(), "passToken", PassportManager.getInstance().getPassToken()), login(), cb);
    }

    @Override public void requestToken(String serviceID, ResponseCallback<TokenInfo> cb) {
        if (serviceID != null && serviceID.equals(sid())) {
            call(urls().requestLoginTokenUrl(), form("sid", serviceID, "passToken", PassportManager.getInstance().getPassToken()), body -> login().parse(body).getTokenInfo(), cb);
        } else {
            call(urls().requestTokenUrl(serviceID), form("sid", serviceID, "passToken", PassportManager.getInstance().getPassToken()), token(serviceID), cb);
        }
    }
}
