// Stand-in for the web-view SDK's loading parameters sent by a page.
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LoadingParams implements Serializable {
    @SerializedName("text")
    public String mText;
}
