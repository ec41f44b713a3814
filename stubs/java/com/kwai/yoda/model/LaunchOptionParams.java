// Stand-in for the web-view SDK's launch options of a business page (stored with its biz info): the title colour.
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LaunchOptionParams implements Serializable {
    @SerializedName("titleColor")
    public String mTitleColor;
}
