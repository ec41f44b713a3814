/*
 * Describes how a WebView page load ended: result, version, business id, blank-screen checks at
 * one, two and three seconds, cold start, cancel stage, cookie checks and matched offline packs.
 * It extends OfflineMatchDimension, so that class's fields are written into the same JSON object.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.offline.log.OfflineMatchDimension;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class WebViewLoadDimension extends OfflineMatchDimension implements Serializable, RadarData.Dimension {
    public static final long serialVersionUID = -5438374221938259588L;
    @SerializedName(value = "result_type")
    public String mResultType;
    @SerializedName(value = "webview_type")
    public String mWebViewType = "WebView";
    @SerializedName(value = "yoda_version")
    public String mVersion;
    @SerializedName(value = "biz_id")
    public String mBizId;
    /**
     * The blank and cold-start flags are boxed Boolean, so they can stay null, and Gson's default
     * settings then omit them, unlike the primitive booleans, which always write true or false.
     */
    @SerializedName(value = "is_blank_1s")
    public Boolean mBlank1s;
    @SerializedName(value = "is_blank_2s")
    public Boolean mBlank2s;
    @SerializedName(value = "is_blank_3s")
    public Boolean mBlank3s;
    @SerializedName(value = "is_cold_start")
    public Boolean mIsColdStart;
    @SerializedName(value = "status")
    public int mStatus;
    @SerializedName(value = "first_load")
    public boolean mFirstLoad;
    @SerializedName(value = "cancel_stage")
    public String mCancelStage;
    /**
     * Gson writes sets and lists as JSON arrays; for Java serialization the stored collection must
     * itself be serializable.
     */
    @SerializedName(value = "gap_keys")
    public Set<String> mGapKeys;
    @SerializedName(value = "pre_init_spring_yoda")
    public boolean mPreInitSpringYoda;
    @SerializedName(value = "injected_js")
    public boolean mInjectedJs;
    @SerializedName(value = "network_score")
    public int mNetworkScore;
    @SerializedName(value = "cookie_secure")
    public boolean mCookieSecure;
    @SerializedName(value = "important_miss")
    public List<String> mMissedImportantCookies;
    @SerializedName(value = "error_msg")
    public String mErrorMessage = "";
    /**
     * Which packs count as duplicates in this set depends on OfflineMatchDimension's equals and
     * hashCode.
     */
    @SerializedName(value = "more_hybrid")
    public Set<OfflineMatchDimension> mMultiOfflinePacks;
}
