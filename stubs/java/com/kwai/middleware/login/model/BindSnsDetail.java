// Stand-in for the login middleware's BindSnsDetail: one linked social account.
package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindSnsDetail implements Serializable {
    @SerializedName("snsName")
    public String mSnsName;
    @SerializedName("nickName")
    public String mNickName;
}
