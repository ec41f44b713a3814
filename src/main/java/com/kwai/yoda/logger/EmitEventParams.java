/*
 * Carries one emitted event's type, parameters, page URL, result and error message, along with
 * business id and version, as a Gson-serializable record.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.tool.KsWebViewTools;

import java.io.Serializable;

public class EmitEventParams implements Serializable {
    public static final long serialVersionUID = 6776803753028907002L;
    @SerializedName("result_type")
    public int mResultType;
    @SerializedName("event_type")
    public String mType;
    @SerializedName("event_params")
    public String mParams;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("errorMsg")
    public String mErrorMsg;
    /**
     * This field and the next are computed by their initializers each time an instance is built,
     * so they reflect the state at construction, not at serialization.
     */
    @SerializedName("webview_version")
    public String mWebViewVersion = KsWebViewTools.getWebViewVersion();
    @SerializedName("use_kswebview")
    public boolean mUseKsWebView = YodaLogger.useKsWebView();
    @SerializedName("biz_id")
    public String mBizId;
    @SerializedName("version")
    public String mVersion;
}
