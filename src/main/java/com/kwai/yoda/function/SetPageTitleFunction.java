/*
 * Parses params as ButtonParams and sets the web view's title through TitleBarCallerKt on the main
 * thread, reporting success or the failure's code and message through the inherited
 * subscribeResult pipeline.
 */
package com.kwai.yoda.function;

import com.kwai.yoda.TitleBarCallerKt;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.ButtonParams;

public class SetPageTitleFunction extends YodaBridgeFunction
{
  @Override
  public void handler(YodaBaseWebView yodaBaseWebView, String namespace, String functionName, String params,
      String callbackFunction)
  {
    subscribeResult(yodaBaseWebView, namespace, functionName, callbackFunction,
        observeUiHandle(yodaBaseWebView, params, ButtonParams.class,
            buttonParams -> TitleBarCallerKt.setTitle(yodaBaseWebView, buttonParams)));
  }
}
