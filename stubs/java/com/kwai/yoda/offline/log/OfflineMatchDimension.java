// Stand-in for the web-view SDK's offline package match dimension (radar log): the fields the logger fills.
package com.kwai.yoda.offline.log;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OfflineMatchDimension implements Serializable {
    @SerializedName("hy_id")
    public String mHyId;
    @SerializedName("has_hy_package")
    public boolean mHasHyPackage;
    @SerializedName("has_hy_config")
    public boolean mHasHyConfig;
    @SerializedName("hy_count")
    public int mHyCount;
    @SerializedName("hy_version")
    public String mHyVersion;
    @SerializedName("hy_load_type")
    public String mHyLoadType;
}
