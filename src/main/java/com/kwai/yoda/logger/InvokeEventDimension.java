/*
 * Describes one invoked api within a namespace, with its result, hybrid id, business id and error,
 * and is tagged as a RadarData.Dimension.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvokeEventDimension implements Serializable, RadarData.Dimension {
    public static final long serialVersionUID = -4876378453284828297L;
    @SerializedName(value = "event")
    public String event;
    @SerializedName(value = "result_type")
    public String resultType;
    @SerializedName(value = "api")
    public String api;
    @SerializedName(value = "namespace")
    public String namespace;
    @SerializedName(value = "yoda_version")
    public String yodaVersion;
    @SerializedName(value = "hy_id")
    public String hyId;
    /**
     * Both defaults are non-null, so under Gson's default settings webview_type and error_msg are
     * written even when left unset.
     */
    @SerializedName(value = "webview_type")
    public String webviewType = "WebView";
    @SerializedName(value = "error_msg")
    public String errorMsg = "";
    @SerializedName(value = "biz_id")
    public String bizId;
}
