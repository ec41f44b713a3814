// Stand-in for the web-view SDK's app config model: a file the page preloads.
package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

public class AppConfigParams {
    public static class PreloadFileInfo {
        @SerializedName("name")
        public String mName;
        @SerializedName("md5")
        public String mMd5;
        @SerializedName("url")
        public String mUrl;
    }
}
