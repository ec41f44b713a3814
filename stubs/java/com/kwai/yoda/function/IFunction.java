// Stand-in for the web-view SDK's bridge function type.
package com.kwai.yoda.function;

import com.kwai.yoda.bridge.YodaBaseWebView;

public interface IFunction {
    void handler(YodaBaseWebView webView, String namespace, String command, String params, String callbackId) throws Exception;

    void setInvokeStartTimestamp(long invokeStartTimestamp);
}
