// Stand-in for the relation SDK's follow answer: the new relation type and the follow request id, if any.
package com.kwai.middleware.ztrelation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelationAddResponse implements Serializable {
    @SerializedName("relationType")
    public int mRelationType;
    @SerializedName("requestId")
    public String mRequestId;
}
