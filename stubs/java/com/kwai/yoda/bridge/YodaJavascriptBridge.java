// Stand-in for the web-view SDK's JavaScript bridge: pages call invoke(namespace, command, params, callbackId) on the
// "__yodaBridge__" object; the registered function answers through __yodaBridgeCallback__.
package com.kwai.yoda.bridge;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.JavascriptInterface;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.yoda.function.IFunction;
import java.util.HashMap;
import java.util.Map;

public class YodaJavascriptBridge {
    public static final String NAME = "__yodaBridge__";
    private final YodaBaseWebView webView;
    private final Map<String, IFunction> functions = new HashMap<>();

    public YodaJavascriptBridge(YodaBaseWebView webView) {
        this.webView = webView;
    }

    public synchronized void registerFunction(String namespace, String command, IFunction function) {
        functions.put(namespace + "." + command, function);
    }

    public synchronized IFunction getFunction(String namespace, String command) {
        return functions.get(namespace + "." + command);
    }

    /** A page's call: runs the registered function on the main thread; an unknown one or an error answers with its code. */
    @JavascriptInterface
    public void invoke(String namespace, String command, String params, String callbackId) {
        IFunction function = getFunction(namespace, command);
        long start = SystemClock.elapsedRealtime();
        Utils.runOnUiThread(() -> {
            if (function == null) {
                Log.w("YodaBridge", "no bridge function " + namespace + "." + command);
                webView.answer(callbackId, 125004, "The function is not exist.");
                return;
            }
            function.setInvokeStartTimestamp(start);
            if (function instanceof com.kwai.yoda.function.YodaBridgeFunction) {
                ((com.kwai.yoda.function.YodaBridgeFunction) function).setParams(params);
            }
            try {
                function.handler(webView, namespace, command, params, callbackId);
            } catch (Exception e) {
                webView.answer(callbackId, e instanceof YodaException ? ((YodaException) e).mResult : 125002, e.getMessage());
            }
        });
    }
}
