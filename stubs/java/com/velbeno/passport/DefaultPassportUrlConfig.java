// Stand-in for the passport SDK's default URL config: every path is getUrlPathPrefix() plus a fixed part.
package com.velbeno.passport;

public class DefaultPassportUrlConfig implements PassportUrlConfig {
    public String getUrlPathPrefix() {
        return "/pass/hlg";
    }

    private String p(String s) {
        return getUrlPathPrefix() + s;
    }

    @Override public String visitorLogin() { return p("/login/visitor"); }
    @Override public String getUserProfile() { return p("/profile/get"); }
    @Override public String requestLoginTokenUrl() { return p("/login/token"); }
    @Override public String requestTokenUrl(String serviceID) { return p("/token/refresh"); }
    @Override public String loginByPhoneUrl() { return p("/login/phone"); }
    @Override public String loginBySnsCodeUrl() { return p("/login/snsCode"); }
    @Override public String loginBySnsTokenUrl() { return p("/login/snsToken"); }
    @Override public String loginByTargetUser() { return p("/login/targetUser"); }
    @Override public String mobileQuickLoginUrl() { return p("/login/quick"); }
    @Override public String getSmsCodeUrl() { return p("/sms/send"); }
    @Override public String sendSmsCodeByUser() { return p("/sms/sendByUser"); }
    @Override public String verifySmsCodeByUser() { return p("/sms/verifyByUser"); }
    @Override public String bindPhoneUrl() { return p("/phone/bind"); }
    @Override public String forceBindPhoneUrl() { return p("/phone/forceBind"); }
    @Override public String verifyOriginPhoneUrl() { return p("/phone/verifyOrigin"); }
    @Override public String bindNewPhoneUrl() { return p("/phone/bindNew"); }
    @Override public String bindSnsCodeUrl() { return p("/sns/bindCode"); }
    @Override public String bindSnsTokenUrl() { return p("/sns/bindToken"); }
    @Override public String getUploadToken() { return p("/upload/token"); }
    @Override public String batchGetUploadToken() { return p("/upload/tokens"); }
    @Override public String getSnsBindListUrl() { return p("/sns/list"); }
    @Override public String unbindSnsUrl() { return p("/sns/unbind"); }
    @Override public String getBoundPhoneUrl() { return p("/phone/bound"); }
    @Override public String updateUserProfile() { return p("/profile/update"); }
}
