// Stand-in for the login middleware's LoginInfo: who signed in, with the pass token and the login service's token.
package com.kwai.middleware.login.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    public String userID;
    public String passToken;
    public String serviceToken;
    public String security;
    public boolean isNewUser;
    private TokenInfo tokenInfo;

    public LoginInfo() {}

    public LoginInfo(String userID, String passToken, TokenInfo tokenInfo) {
        this.userID = userID;
        this.passToken = passToken;
        setTokenInfo(tokenInfo);
    }

    /** Reads a passport answer: "userId", "passToken", "isNewUser" and the service token (see TokenInfo). */
    public static LoginInfo parse(String serviceID, JsonObject json) {
        LoginInfo info = new LoginInfo(TokenInfo.string(json, "userId"), TokenInfo.string(json, "passToken"), TokenInfo.parseToken(serviceID, json));
        info.isNewUser = json.has("isNewUser") && json.get("isNewUser").getAsBoolean();
        return info;
    }

    public String getUserID() {
        return userID;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
        if (tokenInfo != null) {
            serviceToken = tokenInfo.serviceToken;
            security = tokenInfo.security;
        }
    }

    public boolean isIsNewUser() {
        return isNewUser;
    }

    public boolean isLogined() {
        return !TextUtils.isEmpty(userID) && !TextUtils.isEmpty(passToken);
    }
}
