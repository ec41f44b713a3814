// Stand-in for the relation SDK's alias of a user.
package com.kwai.middleware.ztrelation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliasInfo implements Serializable {
    @SerializedName("targetId")
    public long mTargetId;
    @SerializedName("alias")
    public String mAlias;
}
