// Stand-in for the relation SDK's basic user profile.
package com.kwai.middleware.ztrelation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBasicProfile implements Serializable {
    @SerializedName("userId")
    public String mUserId;
    @SerializedName("nickName")
    public String mNickName;
    @SerializedName("headUrl")
    public String mHeadUrl;
}
