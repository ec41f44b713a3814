// Stand-in for the relation SDK's contact: one relation to a user, as the server sends it.
package com.kwai.middleware.ztrelation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Contact implements Serializable {
    @SerializedName("targetId")
    public long mTargetId;
    @SerializedName("relationType")
    public int mRelationType;
    @SerializedName("alias")
    public String mAlias;
    @SerializedName("profile")
    public UserBasicProfile mProfile;
    @SerializedName("createTime")
    public long mCreateTime;
    @SerializedName("updateTime")
    public long mUpdateTime;
}
