// Stand-in for the relation SDK's page of contacts and the offset of the next page.
package com.kwai.middleware.ztrelation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RelationGetByPageResponse implements Serializable {
    @SerializedName("contacts")
    public List<Contact> mContacts;
    @SerializedName("nextPageOffset")
    public long mNextPageOffset;
}
