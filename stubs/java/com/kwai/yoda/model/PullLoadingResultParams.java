// Stand-in for the web-view SDK's pull-loading result parameters sent by a page.
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PullLoadingResultParams implements Serializable {
    @SerializedName("success")
    public boolean mSuccess;
}
