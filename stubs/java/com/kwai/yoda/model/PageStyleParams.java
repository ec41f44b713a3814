// Stand-in for the web-view SDK's top bar style parameters sent by a page.
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PageStyleParams implements Serializable {
    @SerializedName("position")
    public String mPosition;
    @SerializedName("backgroundColor")
    public String mBackgroundColor;
    @SerializedName("borderBottomColor")
    public String mBorderBottomColor;
    @SerializedName("statusBarColorType")
    public String mStatusBarColorType;
}
