// Stand-in for the web-view SDK's API proxy bridge function: only its request and result parameters (read by the
// tree's ApiProxyParams log record); the function itself (a page's request sent through the app) is not here.
package com.kwai.yoda.function;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ApiProxyFunction {
    public static class ApiProxyRequestParams {
        @SerializedName("url") public String url;
        @SerializedName("method") public String method;
        @SerializedName("data") public String data;
        @SerializedName("headers") public Map<String, String> headers;
        @SerializedName("timeout") public int timeout = -1;
        @SerializedName("responseType") public String responseType;
        @SerializedName("preloadType") public String preloadType;
        @SerializedName("proxyType") public int proxyType = 3;
    }

    public static class ApiProxyResultParams {
        @SerializedName("statusCode") public int statusCode = -1;
        @SerializedName("data") public Object body;
    }
}
