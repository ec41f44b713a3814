// Stand-in for the upgrade SDK's check result.
package com.velbeno.upgrade.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpgradeResultInfo implements Serializable {
    @SerializedName("canUpgrade")
    public boolean mCanUpgrade;
    @SerializedName("forceUpgrade")
    public boolean mForceUpgrade;
    @SerializedName("useMarket")
    public boolean mUseMarket;
    @SerializedName("newVersionCode")
    public int mNewVersionCode;
    @SerializedName("newVersionName")
    public String mNewVersionName;
    @SerializedName("title")
    public String mUpgradeTitle;
    @SerializedName("content")
    public String mUpgradeContent;
    @SerializedName("mediaUrl")
    public String mUpgradeMediaUrl;
    @SerializedName("downloadUrl")
    public String mDownloadUrl;
}
