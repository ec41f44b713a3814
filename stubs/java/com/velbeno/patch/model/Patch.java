// Stand-in for the patch SDK's patch description: which build it is for, where to get it, its MD5 and size.
package com.velbeno.patch.model;

import com.google.gson.annotations.SerializedName;

public class Patch {
    @SerializedName("tinkerId")
    public String mTinkerId;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("md5")
    public String mMd5;
    @SerializedName("totalSize")
    public long mTotalSize;
}
