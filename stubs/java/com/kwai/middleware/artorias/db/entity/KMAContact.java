// Stand-in for the relation middleware's contact entity: one relation (follow, friend, black list...) to a user;
// a row of KMAContactDao's table.
package com.kwai.middleware.artorias.db.entity;

import com.google.gson.annotations.SerializedName;
import com.kwai.middleware.artorias.internal.Unique;
import com.kwai.middleware.ztrelation.model.UserBasicProfile;

import java.io.Serializable;

public class KMAContact implements Serializable, Unique<Long> {
    /** The row id in the local table (null until stored). */
    public transient Long id;
    @SerializedName("targetId")
    public long targetId;
    @SerializedName("relationType")
    public int relationType;
    @SerializedName("alias")
    public String alias;
    @SerializedName("aliasPinyin")
    public String aliasPinyin;
    @SerializedName("namePinyin")
    public String namePinyin;
    @SerializedName("profile")
    public UserBasicProfile profile;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("updateTime")
    public long updateTime;
    @SerializedName("bizData")
    public String bizData;

    public long getTargetId() { return targetId; }
    public void setTargetId(long v) { targetId = v; }
    public int getRelationType() { return relationType; }
    public void setRelationType(int v) { relationType = v; }
    public String getAlias() { return alias; }
    public void setAlias(String v) { alias = v; }
    public String getAliasPinyin() { return aliasPinyin; }
    public void setAliasPinyin(String v) { aliasPinyin = v; }
    public String getNamePinyin() { return namePinyin; }
    public void setNamePinyin(String v) { namePinyin = v; }
    public UserBasicProfile getProfile() { return profile; }
    public void setProfile(UserBasicProfile v) { profile = v; }

    /** A user is the same item in a list whatever the relation. */
    @Override
    public Long getUniqueKey() { return targetId; }
}
