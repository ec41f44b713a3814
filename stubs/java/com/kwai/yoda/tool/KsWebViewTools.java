// Stand-in for the web-view SDK's kernel tools: the host has only the system WebView.
package com.kwai.yoda.tool;

public final class KsWebViewTools {
    private KsWebViewTools() {}

    /** No separate web-view kernel here: the version of the system WebView is not known, so empty. */
    public static String getWebViewVersion() {
        return "";
    }
}
