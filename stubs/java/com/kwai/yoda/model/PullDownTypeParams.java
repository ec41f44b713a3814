// Stand-in for the web-view SDK's pull-down behaviour parameters sent by a page.
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PullDownTypeParams implements Serializable {
    @SerializedName("type")
    public String mType;
    @SerializedName("behavior")
    public String mBehavior;
}
