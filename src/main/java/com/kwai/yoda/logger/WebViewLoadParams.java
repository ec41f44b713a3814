/*
 * Collects the full record of a WebView page load: start time, named timing points, per-file
 * resource details, matched hybrid ids, WebView pool flags, status and result. Each
 * ResourceFileInfo can carry a UrlCostDetailState with the request's network breakdown, and the
 * WebView version and engine flag are captured when the object is constructed.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.tool.KsWebViewTools;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WebViewLoadParams implements Serializable {
    public static final long serialVersionUID = -5569711628259780007L;
    @SerializedName("version")
    public String mVersion;

    @SerializedName("start_timestamp")
    public long mStartTimestamp;

    /**
     * Gson writes this as a JSON object whose keys are the map keys, each timing name mapped to
     * its long value.
     */
    @SerializedName("time_data")
    public Map<String, Long> mTimeDataList;

    /**
     * Also written as a JSON object keyed by the map keys, each holding one file's entry.
     */
    @SerializedName("files")
    public Map<String, ResourceFileInfo> mResourceFileInfoMap;

    @SerializedName("matched_hybrid_package")
    public List<String> mMatchedHyIdList;

    @SerializedName("pool_cached")
    public boolean mCached;

    @SerializedName("pool_reused")
    public boolean mReused;

    @SerializedName("pool_enabled")
    public boolean mEnabled;

    @SerializedName("status")
    public int mStatus;

    @SerializedName("is_cold_start")
    public boolean mColdStart;

    @SerializedName("url")
    public String mUrl;

    @SerializedName("first_load")
    public boolean mFirstLoad;

    @SerializedName("result_type")
    public String mResultType;

    /**
     * Has no default here, so it stays null unless assigned.
     */
    @SerializedName("webview_type")
    public String mWebViewType;

    @SerializedName("biz_id")
    public String mBizId;

    @SerializedName("injected_js")
    public boolean mInjectedJs;

    @SerializedName("pre_init_spring_yoda")
    public boolean mPreInitSpringYoda;

    @SerializedName("matched_memory_cache")
    public boolean mMatchedMemoryCache;

    @SerializedName("error_msg")
    public String mErrorMessage = "";

    @SerializedName("webview_version")
    public String mWebViewVersion = KsWebViewTools.getWebViewVersion();

    @SerializedName("use_kswebview")
    public boolean mUseKsWebView = YodaLogger.useKsWebView();

    /**
     * One resource entry; mCostDetail nests the whole request breakdown under the key "detail".
     */
    public static class ResourceFileInfo implements Serializable {
        public static final long serialVersionUID = 1273836601065954226L;

        @SerializedName(value = "cost")
        public long mCost;

        @SerializedName(value = "file")
        public String mFile;

        @SerializedName(value = "hy_id")
        public String mHyId;

        @SerializedName(value = "source")
        public int mSource;

        @SerializedName(value = "isMainUrl")
        public boolean mIsMainUrl;

        @SerializedName(value = "detail")
        public UrlCostDetailState mCostDetail;

        /**
         * transient, so mSize is left out of both the JSON and Java serialization and reads back
         * as 0.
         */
        public transient long mSize;
    }

}
