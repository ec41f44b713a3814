/*
 * Parses params as ButtonParams and adds a title-bar button through TitleBarCallerKt on the main
 * thread, answering success or error via subscribeResult.
 */
package com.kwai.yoda.function;

import android.annotation.SuppressLint;

import com.kwai.yoda.TitleBarCallerKt;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.ButtonParams;

public class SetTitleButtonFunction extends YodaBridgeFunction {
  /**
   * The Disposable returned by subscribeResult is dropped; the lint suppression silences the
   * unused-result warning.
   */
  @Override
  @SuppressLint("CheckResult")
  public void handler(YodaBaseWebView yodaBaseWebView, String namespace, String functionName, String params, String callbackFunction) {
    subscribeResult(yodaBaseWebView, namespace, functionName, callbackFunction,
            observeUiHandle(yodaBaseWebView, params, ButtonParams.class,
                    buttonParams -> TitleBarCallerKt.addTitleButton(yodaBaseWebView, buttonParams)));
  }
}
