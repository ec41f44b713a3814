// Stand-in for the relation SDK's page of relation requests and the offset of the next page.
package com.kwai.middleware.ztrelation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RelationRequestGetByPageResponse implements Serializable {
    @SerializedName("relationRequests")
    public List<RelationRequest> mRelationRequests;
    @SerializedName("nextPageOffset")
    public long mNextPageOffset;
}
