// Stand-in for the passport SDK's URL config: the path of each passport call.
package com.velbeno.passport;

public interface PassportUrlConfig {
    String visitorLogin();
    String getUserProfile();
    String requestLoginTokenUrl();
    String requestTokenUrl(String serviceID);
    String loginByPhoneUrl();
    String loginBySnsCodeUrl();
    String loginBySnsTokenUrl();
    String loginByTargetUser();
    String mobileQuickLoginUrl();
    String getSmsCodeUrl();
    String sendSmsCodeByUser();
    String verifySmsCodeByUser();
    String bindPhoneUrl();
    String forceBindPhoneUrl();
    String verifyOriginPhoneUrl();
    String bindNewPhoneUrl();
    String bindSnsCodeUrl();
    String bindSnsTokenUrl();
    String getUploadToken();
    String batchGetUploadToken();
    String getSnsBindListUrl();
    String unbindSnsUrl();
    String getBoundPhoneUrl();
    String updateUserProfile();
}
