/*
 * Records one prefetch state for a hybrid id and integer version, with the URL and content
 * involved and the WebView details captured at construction.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.tool.KsWebViewTools;

import java.io.Serializable;

public class PrefetchEventParams implements Serializable {
    public static final long serialVersionUID = -4110747040446528603L;
    @SerializedName("state")
    public int mState;
    @SerializedName("hyId")
    public String mHyId;
    @SerializedName("version")
    public int mVersion;
    /**
     * url and content start empty so they are not null unless reassigned.
     */
    @SerializedName("url")
    public String mUrl = "";
    @SerializedName("content")
    public String mContent = "";
    @SerializedName("webview_version")
    public String mWebViewVersion = KsWebViewTools.getWebViewVersion();
    @SerializedName("use_kswebview")
    public boolean mUseKsWebView = YodaLogger.useKsWebView();
}
