/*
 * Serializable data holder for an authorization result, carrying the access token, authorization
 * code, state, error details and an optional phone number, QQ open id and new-user flag. Each
 * field is public and also reachable through a plain getter and setter pair. Nothing validates or
 * derives values, so unset strings stay null, errorCode stays 0 and the new-user flag stays false.
 */
package com.kwai.middleware.authcore.api;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across builds; changing it makes previously
     * serialized responses fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 7788134926560581336L;
    public String accessToken;
    public String command;
    public int errorCode;
    public String errorMsg;
    public String code;
    public String state;
    public String phoneNumber;
    public String mQQOpenId; // openid
    public boolean mNewUser;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getQQOpenId() {
        return mQQOpenId;
    }

    public void setQQOpenId(String openId) {
        mQQOpenId = openId;
    }

    public boolean isNewUser() {
        return mNewUser;
    }

    public void setNewUser(boolean newUser) {
        mNewUser = newUser;
    }
}
