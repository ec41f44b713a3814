/*
 * Parses params as PageStyleParams and applies the top bar style through TitleBarCallerKt on the
 * main thread, reporting the outcome through subscribeResult.
 */
package com.kwai.yoda.function;

import com.kwai.yoda.TitleBarCallerKt;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.PageStyleParams;

public class TopBarStyleFunction extends YodaBridgeFunction
{
  @Override
  public void handler(YodaBaseWebView yodaBaseWebView, String namespace, String functionName, String params, String callbackFunction)
  {
    subscribeResult(yodaBaseWebView, namespace, functionName, callbackFunction,
        observeUiHandle(yodaBaseWebView, params, PageStyleParams.class,
            pageStyleParams -> TitleBarCallerKt.setTopBarStyle(yodaBaseWebView, pageStyleParams)));
  }
}
