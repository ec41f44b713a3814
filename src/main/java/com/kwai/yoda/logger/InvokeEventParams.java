/*
 * Records one api invocation: command, namespace, parameters, duration, page URL, result and
 * error, plus the WebView version and engine flag taken when the object is created.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.tool.KsWebViewTools;

import java.io.Serializable;

public class InvokeEventParams implements Serializable {
    public static final long serialVersionUID = 6776803753028907002L;
    @SerializedName("result_type")
    public int mResultType;
    /**
     * The Java name mCommand is written under the JSON key "api", and mNameSpace under
     * "namespace".
     */
    @SerializedName("api")
    public String mCommand;
    @SerializedName("namespace")
    public String mNameSpace;
    @SerializedName("params")
    public String mParams;
    @SerializedName("duration")
    public long mDuration;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("error_msg")
    public String mErrorMsg = "";
    /**
     * Evaluated once per instance at creation; a later change is not picked up by an existing
     * object.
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
