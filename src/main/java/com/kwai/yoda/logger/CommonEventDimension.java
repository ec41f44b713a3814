/*
 * Holds the descriptive fields of a general event, each mapped to a snake_case JSON key through
 * Gson's SerializedName.
 */
package com.kwai.yoda.logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonEventDimension implements Serializable {
    public static final long serialVersionUID = -1720265373083592578L;
    @SerializedName(value = "src")
    public String src;
    @SerializedName(value = "message")
    public String message;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "result_type")
    public String resultType;
    /**
     * category and eventType are typed Object so any value fits; Gson writes each one according to
     * its runtime type.
     */
    @SerializedName(value = "category")
    public Object category;
    @SerializedName(value = "event_type")
    public Object eventType;
    @SerializedName(value = "extra_info")
    public String extraInfo;
    @SerializedName(value = "yoda_version")
    public String yodaVersion;
    /**
     * Defaults to "WebView" so the field is filled even when the caller never sets it.
     */
    @SerializedName(value = "webview_type")
    public String webviewType = "WebView";
}
