/*
 * Bundles a project id, a list of RadarData entries, page and referrer URL packages and client and
 * H5 extras into one reportable event. The WebView version and engine flag are captured when the
 * event is created, and saveTime is kept out of the serialized form.
 */
package com.kwai.yoda.logger;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.tool.KsWebViewTools;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RadarEvent implements Serializable {
    public static final long serialVersionUID = 7108433029882182560L;
    @SerializedName(value = "project_id")
    public String projectId;
    @SerializedName(value = "data")
    public List<RadarData> dataList;
    /**
     * Created non-null so a user agent can be assigned without a null check.
     */
    @SerializedName(value = "client_extra_attr")
    public ClientExtra clientExtra = new ClientExtra();
    @SerializedName(value = "url_package")
    public UrlPackage urlPackage;
    @SerializedName(value = "refer_url_package")
    public UrlPackage referUrlPackage;
    @SerializedName(value = "h5_extra_attr")
    public Object h5Extra;

    @SerializedName(value = "webview_version")
    public String mWebViewVersion = KsWebViewTools.getWebViewVersion();
    @SerializedName(value = "use_kswebview")
    public boolean mUseKsWebView = YodaLogger.useKsWebView();
    /**
     * transient, so both Gson and Java serialization skip it and it reads back as 0 after
     * deserialization.
     */
    public transient long saveTime;

    /**
     * Never returns null: a missing list becomes Collections.emptyList(), which is immutable, so
     * callers must not add to the returned list when dataList was null.
     */
    @NonNull
    public List<RadarData> getDataList() {
        if (dataList != null) {
            return dataList;
        }
        return Collections.emptyList();
    }

    public static class ClientExtra implements Serializable {
        public static final long serialVersionUID = -6191241548190828807L;
        @SerializedName(value = "user_agent")
        public String userAgent;
    }

    public static class UrlPackage implements Serializable {
        public static final long serialVersionUID = -3359981289189524251L;
        @SerializedName(value = "page")
        public String page;
        @SerializedName(value = "params")
        public String params;
        @SerializedName(value = "identity")
        public String identity;
        /**
         * A primitive int, so an unset page type is written as 0.
         */
        @SerializedName(value = "page_type")
        public int pageType;
    }
}
