// Stand-in for the relation SDK's relation request (e.g. a friend request), as the server sends it.
package com.kwai.middleware.ztrelation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelationRequest implements Serializable {
    @SerializedName("requestId")
    public long mRequestId;
    @SerializedName("targetId")
    public long mTargetId;
    @SerializedName("status")
    public int mStatus;
    @SerializedName("findWay")
    public int mFindWay;
    @SerializedName("findWayExtra")
    public String mFindWayExtra;
    @SerializedName("leaveMessage")
    public String mLeaveMessage;
    @SerializedName("profile")
    public UserBasicProfile mProfile;
    @SerializedName("createTime")
    public long mCreateTime;
    @SerializedName("updateTime")
    public long mUpdateTime;
}
