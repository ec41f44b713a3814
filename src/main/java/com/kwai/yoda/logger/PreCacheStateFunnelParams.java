/*
 * Reports one step of the pre-cache funnel for a request, with counts from loading database items
 * into memory and deleting expired items, plus the value written as hyid_min_version.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.tool.KsWebViewTools;

import java.io.Serializable;

public class PreCacheStateFunnelParams implements Serializable {
    public static final long serialVersionUID = -8660054722573778672L;
    /**
     * Stays -1 unless assigned, as does mDbStoreResult; the string fields start empty so none of
     * them is null by default.
     */
    @SerializedName("funnel_state")
    public int mFunnelState = -1;
    @SerializedName("hyid")
    public String mHyid = "";
    @SerializedName("url")
    public String mUrl = "";
    /**
     * The Java field mRequestKey is written under the key "requestid".
     */
    @SerializedName("requestid")
    public String mRequestKey = "";
    @SerializedName("db_store_result")
    public int mDbStoreResult = -1;
    @SerializedName("err_message")
    public String mErrMessage = "";
    @SerializedName("webview_version")
    public String mWebViewVersion = KsWebViewTools.getWebViewVersion();
    @SerializedName("use_kswebview")
    public boolean mUseKsWebView = YodaLogger.useKsWebView();

    /**
     * These three counters have no initializer, so they are 0 unless assigned.
     */
    @SerializedName(value = "load_db_item_to_mem_size")
    public int mLoadDBItemToMemSize;
    @SerializedName(value = "time_expire_item_delete_size")
    public int mTimeExpireDeleteItemSize;
    @SerializedName(value = "hyid_min_version")
    public long mHyidVersion;
}
