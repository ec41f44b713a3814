// Stand-in for the login middleware's UserProfile.
package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {
    @SerializedName("userId")
    public String mUserId;
    @SerializedName("nickName")
    public String mNickName;
    @SerializedName("headUrl")
    public String mHeadUrl;
    @SerializedName("gender")
    public String mGender;
    @SerializedName("introduction")
    public String mIntro;
}
